/*
 * Plays the add-to-cart fly animation for a bitmap snapshot delivered through the owning
 * PreviewBitmapCallback. It takes one point from the bottom bar's cart centre and another from the
 * on-screen centre of the first cart view in the preview title. It then hands both points, the
 * cart views and an image view showing the snapshot to PriceFormatter.startCartAnimation.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview

import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commerce.sdk.widget.PreviewTitle
import com.ss.android.ugc.aweme.commerce.sdk.widget.SnapshotAnimView
import com.ss.android.ugc.aweme.commerce.service.animation.PriceFormatter

internal class CartFlyAnimRunnable(private val owner: PreviewBitmapCallback<*>, private val bitmap: Bitmap?) : Runnable {

    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false,
                        68448).isSupported) {
            return
        }
        // With no snapshot there is nothing to draw, so the runnable returns silently.
        if (bitmap == null) {
            return
        }
        // If the bottom bar reports no cart centre, the animation is abandoned.
        val finalPoint = owner.activity.getBottomBar().getCartCenterPoint() ?: return
        val titleView = owner.activity.findCachedViewById(R.id.previewTitle) as PreviewTitle
        val cartViews = titleView.getCartView()
        // Only the first cart view's position is used; an empty list means no animation.
        if (cartViews.isNotEmpty()) {
            val rect = Rect()
            val location = IntArray(2)
            // The rect comes from screen coordinates plus measured size: a view at (40, 100)
            // measuring 60x60 gives (40,100)-(100,160) and centre (70,130); an unmeasured view has
            // size 0, so its centre is its top-left corner.
            cartViews[0].getLocationOnScreen(location)
            rect.left = location[0]
            rect.top = location[1]
            rect.right = rect.left + cartViews[0].measuredWidth
            rect.bottom = rect.top + cartViews[0].measuredHeight
            val cartPoint = Point(rect.centerX(), rect.centerY())
            val animView = SnapshotAnimView(owner.activity)
            animView.setImageBitmap(bitmap)
            PriceFormatter.startCartAnimation(owner.activity, animView, finalPoint, cartPoint, cartViews)
        }
    }

    companion object {
        /**
         * Patch hook read by PatchProxy.proxy; null unless a patch sets it.
         */
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
