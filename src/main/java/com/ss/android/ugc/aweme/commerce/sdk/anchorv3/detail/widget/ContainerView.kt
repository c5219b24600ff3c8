/*
 * Clips its children to a rounded rectangle whose radius, in pixels, comes from setRadius or the
 * radius property; each change invalidates, and dispatchDraw rebuilds the clip path from the
 * current size on every draw.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.widget.FrameLayout

/** A picture tile of the header: its child is drawn with rounded corners of radius (pixels). */
class ContainerView(context: Context) : FrameLayout(context) {

    private var cornerRadius = 0f

    var radius: Float
        get() = cornerRadius
        /**
         * Renamed on the JVM so this setter does not clash with the setRadius(Float) method.
         */
        @JvmName("assignRadius")
        set(value) = setRadius(value)

    private val clip = Path()
    private val bounds = RectF()

    fun setRadius(radius: Float) {
        cornerRadius = radius
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // A radius of 0 or below draws the children unclipped.
        if (radius <= 0f) {
            super.dispatchDraw(canvas)
            return
        }
        clip.reset()
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW)
        val save = canvas.save()
        canvas.clipPath(clip)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(save)
    }
}
