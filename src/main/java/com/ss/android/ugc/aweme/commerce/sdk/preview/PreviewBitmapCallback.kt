/*
 * Receives a loaded bitmap, such as the one requested by PreviewSnapshotLambda, and posts a
 * CartFlyAnimRunnable with it to the activity. Because runOnUiThread is used, the runnable touches
 * views on the main thread whichever thread delivers the bitmap.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview

import android.graphics.Bitmap
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.base.image.callback.BitmapLoadCallback

internal class PreviewBitmapCallback<T>(val activity: PreviewActivity) : BitmapLoadCallback<Bitmap> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(bitmap: Bitmap?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    bitmap
                ), this, changeQuickRedirect, false, 68449
            ).isSupported
        ) {
            return
        }

        // The bitmap may be null and is passed through unchecked. The runnable gets this callback,
        // through which it can reach activity.
        activity.runOnUiThread(CartFlyAnimRunnable(this, bitmap))
    }
}
