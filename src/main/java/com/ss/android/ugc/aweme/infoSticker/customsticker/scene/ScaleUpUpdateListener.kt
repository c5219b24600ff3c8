package com.ss.android.ugc.aweme.infoSticker.customsticker.scene

import android.animation.ValueAnimator

/** Grows the cut-out (and its mask) from its shrunk size back to full size. */
class ScaleUpUpdateListener(private val scene: EditPreviewStickerScene) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val value = animator.animatedValue as Float
        scene.maskContainer.scaleX = value
        scene.maskContainer.scaleY = value
    }
}
