/*
 * Runs when the preview reports a page as an index, name, source rect and bitmap. It first syncs
 * the activity's current page, then flies a snapshot of the bitmap from its on-screen rect to the
 * title's cart icon. Two Robust checks guard it, this listener's own and the activity's, so a
 * patch on either can stop the work. The page update still happens when the animation is skipped.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview

import android.graphics.Bitmap
import android.graphics.Rect
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commerce.sdk.preview.anim.CartAnimationHelper
import com.ss.android.ugc.aweme.commerce.sdk.widget.PreviewTitle
import com.ss.android.ugc.aweme.commerce.sdk.widget.SnapshotAnimView
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

internal class PreviewCartAnimLambda(private val activity: PreviewActivity) :
    Lambda<Unit>(4), Function4<Int, String?, Rect?, Bitmap?, Unit> {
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
                68342
            ).isSupported
        ) {
            return
        }
        activity.updateCurrentPage(index)
        // Without both a bitmap and a source rect there is nothing to animate, so only the page
        // index is updated.
        if (bitmap == null || rect == null) {
            return
        }
        // This second check uses the activity's redirect, so the animation part answers to patches
        // of PreviewActivity rather than of this class.
        if (PatchProxy.proxy(
                arrayOf<Any>(rect, bitmap), activity, PreviewActivity.changeQuickRedirect, false,
                68603
            ).isSupported
        ) {
            return
        }
        // Animates a snapshot of the bitmap from its rect onto the first cart view of the title
        val cartView = (activity.findCachedViewById(R.id.previewTitle) as PreviewTitle).cartView
        if (cartView.isNotEmpty()) {
            // The target rect is in screen coordinates. For example, location (900, 60) with a
            // 72x72 measured icon gives (900, 60, 972, 132). Measured sizes are 0 before the title
            // has been laid out.
            val cartRect = Rect()
            val location = IntArray(2)
            val view = cartView[0]
            view.getLocationOnScreen(location)
            cartRect.left = location[0]
            cartRect.top = location[1]
            cartRect.right = cartRect.left + view.measuredWidth
            cartRect.bottom = cartRect.top + view.measuredHeight
            val snapshotView = SnapshotAnimView(activity)
            snapshotView.setImageBitmap(bitmap)
            // Only the first cart view sets the target rect, but the whole list is passed to the
            // helper.
            CartAnimationHelper.startCartAnimation(activity, snapshotView, rect, cartRect, cartView)
        }
    }
}
