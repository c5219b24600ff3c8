/*
 * Scheduled by MaskAnimationCallback, this runnable reveals cutoutView and hides maskPathView. It
 * then plays two animators back to back: a 200 ms fade from 0.4 to 0 through AlphaUpdateListener,
 * then a 500 ms run from 0.75 to 1. ResetAnimatorListener on the second animator resets
 * originalView and restores the entry.
 */
package com.ss.android.ugc.aweme.infoSticker.customsticker.scene

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View

class StartAnimationRunnable(private val scene: EditPreviewStickerScene) : Runnable {
    override fun run() {
        // 显示抠图结果
        scene.cutoutView.visibility = View.VISIBLE

        // 隐藏蒙层路径的显示
        scene.maskPathView.visibility = View.INVISIBLE

        val outAnimator = AnimatorSet()

        // 第一步：原图的 alpha 从 0.4 变为 0
        val alphaAnimator: ValueAnimator = ValueAnimator.ofFloat(0.4F, 0F).setDuration(200)
        alphaAnimator.addUpdateListener(AlphaUpdateListener(scene))

        // 第二步：从 0.75 放大到 1
        val scaleAnimator: ValueAnimator = ValueAnimator.ofFloat(0.75F, 1F).setDuration(500)
        scaleAnimator.repeatCount = 0

        scaleAnimator.addUpdateListener(ScaleUpUpdateListener(scene))
        scaleAnimator.addListener(ResetAnimatorListener(scene))

        // Because the animators play in sequence, ResetAnimatorListener's start handler fires only
        // after the fade has ended.
        outAnimator.playSequentially(alphaAnimator, scaleAnimator)
        outAnimator.start()
    }
}
