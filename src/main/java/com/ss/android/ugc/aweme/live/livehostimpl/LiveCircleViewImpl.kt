/*
 * Draws a stroked ring that fills its view and scales that ring's radius from a looping animator.
 * startAnimation builds one animator that moves the scale between 0.9 and 1 and redraws on each
 * frame. stopAnimation cancels it and puts the ring back at full size.
 */
package com.ss.android.ugc.aweme.live.livehostimpl

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import com.bytedance.android.livehostapi.business.depend.ui.LiveCircleView

/** The "live" circle around an avatar: a ring that breathes out and in while animating. */
class LiveCircleViewImpl(context: Context?) : LiveCircleView {
    private val circle = CircleView(context)
    private var animator: ValueAnimator? = null

    override fun getView(): View = circle

    override fun startAnimation() {
        // A start while an animator exists does nothing, so only one animator drives the scale;
        // stopAnimation clears the field so a later start builds a fresh one.
        if (animator != null) {
            return
        }
        animator = ValueAnimator.ofFloat(0.9f, 1f).apply {
            duration = 800
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { circle.scale = it.animatedValue as Float; circle.invalidate() }
            start()
        }
    }

    override fun stopAnimation() {
        animator?.cancel()
        animator = null
        circle.scale = 1f
        circle.invalidate()
    }

    class CircleView(context: Context?) : View(context) {
        var scale = 1f
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = DefaultAvatarBorderController.LIVE_COLOR
            strokeWidth = 2 * resources.displayMetrics.density
        }

        override fun onDraw(canvas: Canvas) {
            // Example: a 100×80 px view at density 2 has a 4 px stroke, so the radius is (80 − 4)
            // / 2 = 38 px at scale 1 and 34.2 px at 0.9.
            val radius = (Math.min(width, height) - paint.strokeWidth) / 2 * scale
            canvas.drawCircle(width / 2f, height / 2f, radius, paint)
        }
    }
}
