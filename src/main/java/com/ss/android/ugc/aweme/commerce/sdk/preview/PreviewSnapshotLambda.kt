/*
 * Runs when the preview reports a page. It records how long loading took, syncs the activity's
 * current page, and requests the default image at 20 dp. PreviewBitmapCallback then passes that
 * image's bitmap to a cart fly animation on the UI thread.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview

import android.graphics.Bitmap
import android.graphics.Rect
import android.os.SystemClock
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.model.UrlModel
import com.ss.android.ugc.aweme.commerce.service.models.CartItem
import com.ss.android.ugc.aweme.commerce.sdk.util.PerformanceTracker
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class PreviewSnapshotLambda(
    private val activity: PreviewActivity,
    private val uiSkuInfo: CartItem,
    private val comboKey: Ref.ObjectRef<*>,
    private val defaultUrlModel: UrlModel?
) : Lambda<Unit>(4), Function4<Int, String?, Rect?, Bitmap?, Unit> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(index: Int, name: String?, rect: Rect?, bitmap: Bitmap?) {
        if (PatchProxy.proxy(
                arrayOf(
                    Integer.valueOf(index),
                    name,
                    rect,
                    bitmap
                ), this, changeQuickRedirect, false,
                68341
            ).isSupported
        ) {
            return
        }
        // Records the elapsed time since activity.loadStartTime on the uptime clock, which relies
        // on loadStartTime coming from the same clock. For example, a start of 12000 ms and a now
        // of 12480 ms records 480. A record is made on each invoke.
        PerformanceTracker.loadTimeReporter.record(SystemClock.uptimeMillis() - activity.loadStartTime)
        activity.updateCurrentPage(index)
        // Loads the default image at 20dp and hands the bitmap to PreviewBitmapCallback
        if (!PatchProxy.proxy(
                arrayOf<Any?>(defaultUrlModel), activity, PreviewActivity.changeQuickRedirect, false,
                68540
            ).isSupported && defaultUrlModel != null
        ) {
            // Converts dp to pixels: at density 3.0, 20 dp is 60 px, truncated toward zero by
            // toInt. The bitmap is requested as a square of that size.
            val size = UIUtils.dip2Px(activity.applicationContext, 20.0f).toInt()
            ImageLoader.loadBitmap(defaultUrlModel, size, size, PreviewBitmapCallback<Any>(activity))
        }
    }
}
