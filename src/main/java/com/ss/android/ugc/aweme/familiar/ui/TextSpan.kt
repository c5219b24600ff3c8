/*
 * Draws an inline image as ImageSpan does, then tells the optional listener the drawn x, the
 * drawable's height, the line's top and how far the drawable overhangs the line.
 */
package com.ss.android.ugc.aweme.familiar.ui

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/** An inline image (verticalAlignment: ImageSpan's) that tells a listener where it is drawn. */
class TextSpan(
    drawable: Drawable,
    verticalAlignment: Int,
    private val listener: RangeChangeListener?
) : ImageSpan(drawable, verticalAlignment) {
    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        super.draw(canvas, text, start, end, x, top, y, bottom, paint)
        // The last value is the drawable's height minus the line's height (bottom − top). For
        // example, a 60px drawable on a 40px line gives 20, and a shorter drawable gives a
        // negative number. It is reported on every draw, after the image is painted.
        listener?.onRangeChanged(x, drawable.bounds.height(), top, drawable.bounds.height() - (bottom - top))
    }
}
