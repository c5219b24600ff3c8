/*
 * Turns each frame of an Int-valued height animation into the height of the rating dialog's top
 * container.
 */
package com.ss.android.ugc.aweme.poi.rate.ui

import android.animation.ValueAnimator
import android.widget.RelativeLayout
import com.ss.android.ugc.aweme.R

/**
 * Gives the rating dialog's top container the animated height.
 */
class TopHeightAnimatorListener(private val dialog: PoiRateDialog, private val params: RelativeLayout.LayoutParams) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce Int values, or this cast fails.
        params.height = animation.animatedValue as Int
        dialog.findViewById<RelativeLayout>(R.id.top_container)?.layoutParams = params
    }
}
