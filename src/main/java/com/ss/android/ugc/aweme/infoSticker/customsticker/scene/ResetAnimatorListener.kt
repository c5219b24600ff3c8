/*
 * Brackets the scale-up animation. At start it hides originalView and restores its alpha and scale
 * to 1. At end or cancel it sets animationState to 2, clears isCutoutAnimating so new cutout data
 * can arm a callback again, and switches the entry to the original label and icon.
 */
package com.ss.android.ugc.aweme.infoSticker.customsticker.scene

import android.animation.Animator
import android.view.View
import com.ss.android.ugc.aweme.R

class ResetAnimatorListener(private val scene: EditPreviewStickerScene) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animator: Animator) {

    }

    override fun onAnimationEnd(animator: Animator) {
        scene.animationState = 2
        scene.isCutoutAnimating = false
        scene.updateCutoutEntry(R.string.custom_sticker_original, R.drawable.custom_sticker_original)
    }

    /**
     * Cancel repeats the end handling, so a cancelled run also releases isCutoutAnimating.
     */
    override fun onAnimationCancel(animator: Animator) {
        scene.animationState = 2
        scene.isCutoutAnimating = false
        scene.updateCutoutEntry(R.string.custom_sticker_original, R.drawable.custom_sticker_original)
    }

    override fun onAnimationStart(animator: Animator) {
        scene.originalView.visibility = View.INVISIBLE
        scene.originalView.alpha = 1f
        scene.originalView.scaleX = 1f
        scene.originalView.scaleY = 1f
    }
}
