package com.ss.android.ugc.aweme.filter.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.SeekBar

/** The filter intensity bar: a SeekBar over 0..100 with a dot marking the filter's default value. */
class FilterBeautySeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SeekBar(context, attrs) {
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    /** The default value marked by the dot, or -1 for none. */
    var defaultDotProgress: Int = -1
        private set

    init {
        max = 100
    }

    fun setDefaultDotProgress(progress: Int) {
        defaultDotProgress = progress
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (defaultDotProgress < 0 || max <= 0) return
        val track = width - paddingLeft - paddingRight
        val x = paddingLeft + track * defaultDotProgress / max.toFloat()
        canvas.drawCircle(x, height / 2f, resources.displayMetrics.density * 3, dotPaint)
    }
}
