/*
 * Animates a list item opening or closing over 300 ms. It moves one view's layout height linearly
 * from heightStart to heightEnd and fades two other views together from alphaStart to alphaEnd.
 * While scrolling is allowed, each frame can also ask the recycler view to smooth-scroll to the
 * item's position.
 */
package com.ss.android.ugc.aweme.music.view

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SimilarMusicExpandAnimation(
        val expandingView: View,
        private val alphaStartView: View,
        private val alphaEndView: View,
        val recyclerView: SimilarMusicRecyclerView?,
        private val alphaStart: Float,
        private val alphaEnd: Float,
        private val heightStart: Float,
        private val heightEnd: Float,
        private val startMarker: Float?,
        private val endMarker: Float?,
        private val scrollEnabled: Boolean,
        val position: Int
) : Animation() {

    init {
        duration = 300
    }

    private var scrolled = false

    /**
     * At interpolatedTime 0.5, with heights 0 to 200 and alpha 0 to 1, the height becomes 100 and
     * both views get alpha 0.5. The scroll runs only if both markers are non-null. It is requested
     * again on every frame until a frame begins with the height already at heightEnd.
     */
    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        if (PatchProxy.proxy(arrayOf(interpolatedTime, t), this, changeQuickRedirect, false, 142825).isSupported) {
            return
        }
        val alpha = (alphaEnd - alphaStart) * interpolatedTime + alphaStart
        if (scrollEnabled && startMarker != null && endMarker != null && !scrolled) {
            recyclerView?.smoothScrollToPosition(position)
            if (expandingView.layoutParams.height == heightEnd.toInt()) {
                scrolled = true
            }
        }
        alphaStartView.alpha = alpha
        alphaEndView.alpha = alpha
        expandingView.layoutParams.height = ((heightEnd - heightStart) * interpolatedTime + heightStart).toInt()
        expandingView.requestLayout()
    }

    /**
     * Returns true because the animation resizes expandingView.
     */
    override fun willChangeBounds(): Boolean {
        return true
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
