/*
 * Maps an animated value t onto originalView as scale 1 - 0.25t and alpha 1 - 0.6t. As t goes from
 * 0 to 1, the view shrinks to 0.75 and fades to 0.4.
 */
package com.ss.android.ugc.aweme.infoSticker.customsticker.scene

import android.animation.ValueAnimator

class ScaleAlphaUpdateListener(private val scene: EditPreviewStickerScene) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val value: Float = animator.animatedValue as Float
        val scale: Float = -0.25F * value + 1F
        scene.originalView.scaleX = scale
        scene.originalView.scaleY = scale
        scene.originalView.alpha = value * -0.6F + 1F
    }
}
