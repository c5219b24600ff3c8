package com.ss.android.ugc.aweme.commerce.sdk.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.text.style.ImageSpan

/**
 * An icon in a text line, centred on the line, with paddingLeft pixels before it and margin pixels after it. verticalAlignment -1
 * centres it; other values are ImageSpan's.
 */
class IconImageSpan(context: Context, bitmap: Bitmap, private val verticalAlignment: Int) :
    ImageSpan(BitmapDrawable(context.resources, bitmap).apply { setBounds(0, 0, bitmap.width, bitmap.height) },
        if (verticalAlignment == -1) ALIGN_BOTTOM else verticalAlignment) {

    var margin: Int = 0

    var paddingLeft: Int = 0

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        super.getSize(paint, text, start, end, fm) + paddingLeft + margin

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int,
                      bottom: Int, paint: Paint) {
        if (verticalAlignment != -1) {
            super.draw(canvas, text, start, end, x + paddingLeft, top, y, bottom, paint)
            return
        }
        val d = drawable
        canvas.save()
        canvas.translate(x + paddingLeft, (top + bottom - d.bounds.height()) / 2f)
        d.draw(canvas)
        canvas.restore()
    }
}
