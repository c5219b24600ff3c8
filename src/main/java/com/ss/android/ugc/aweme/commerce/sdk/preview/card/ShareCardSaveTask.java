/*
 * Callable that Task.callInBackground runs off the UI thread to write an already built card bitmap
 * to a file through ShareCardDialog.exportImage. It holds the dialog, channel and bitmap given at
 * construction; its File result flows on to FileResultContinuation and then to the SaveCallback.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview.card;

import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.sharer.ShareChannel;

import java.util.concurrent.Callable;

public final class ShareCardSaveTask implements Callable {
    public static ChangeQuickRedirect patchRedirect;
    private final ShareCardDialog card;
    private final ShareChannel shareItem;
    private final Bitmap bitmap;

    ShareCardSaveTask(ShareCardDialog card, ShareChannel shareItem, Bitmap bitmap) {
        this.card = card;
        this.shareItem = shareItem;
        this.bitmap = bitmap;
    }

    @Override
    public final Object call() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 69103);
        if (result.isSupported) {
            return result.result;
        }
        return card.exportImage(shareItem, bitmap);
    }
}
