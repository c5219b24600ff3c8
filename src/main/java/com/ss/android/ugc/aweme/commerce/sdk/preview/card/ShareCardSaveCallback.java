/*
 * SaveCallback for the link-URL path of ShareCardDialog.handleShare. It keeps the dialog and the
 * chosen channel and passes the saved file, possibly null, to shareFile, which clears the saving
 * flag and shares an existing file.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview.card;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.sharer.ShareChannel;

import java.io.File;

public final class ShareCardSaveCallback implements ShareCardDialog.SaveCallback {
    public static ChangeQuickRedirect patchRedirect;
    private final ShareCardDialog card;
    private final ShareChannel shareItem;

    ShareCardSaveCallback(ShareCardDialog card, ShareChannel shareItem) {
        this.card = card;
        this.shareItem = shareItem;
    }

    @Override
    public final void onSaved(File file) {
        if (PatchProxy.proxy(new Object[]{file}, this, patchRedirect, false, 69101).isSupported) {
            return;
        }
        card.shareFile(shareItem, file);
    }
}
