/*
 * Copies each frame's float value from the animator straight into the original view's alpha. The
 * animator's value range therefore becomes the fade range.
 */
package com.ss.android.ugc.aweme.infoSticker.customsticker.scene

import android.animation.ValueAnimator

class AlphaUpdateListener(private val scene: EditPreviewStickerScene) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val value: Float = animator.animatedValue as Float
        scene.originalView.alpha = value
    }
}
