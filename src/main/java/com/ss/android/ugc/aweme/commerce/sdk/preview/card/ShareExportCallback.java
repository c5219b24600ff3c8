/*
 * SaveCallback for the no-link path started by ShareCardDialog.startShare. It keeps the dialog and
 * channel and forwards the exported file, or null, to onImageExported, which clears the saving
 * flag and sends a real file to the channel.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview.card;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.sharer.ShareChannel;

import java.io.File;

public final class ShareExportCallback implements ShareCardDialog.SaveCallback {
    public static ChangeQuickRedirect patchRedirect;
    private final ShareCardDialog card;
    private final ShareChannel shareItem;

    ShareExportCallback(ShareCardDialog card, ShareChannel shareItem) {
        this.card = card;
        this.shareItem = shareItem;
    }

    @Override
    public final void onSaved(File file) {
        if (PatchProxy.proxy(new Object[]{file}, this, patchRedirect, false, 69102).isSupported) {
            return;
        }
        card.onImageExported(shareItem, file);
    }
}
