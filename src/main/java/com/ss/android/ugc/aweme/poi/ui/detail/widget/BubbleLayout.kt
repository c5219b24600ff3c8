/*
 * Draws a rounded, filled bubble behind the LinearLayout's children, with a triangular arrow in a
 * padding strip on the top or bottom edge, and can dim itself while touched. The padding set in
 * init and in setArrowPosition reserves arrowHeight on the arrow's edge. onDraw reads the same
 * arrowEdge and arrowOffset to fit the rounded rectangle into the rest of the view and the arrow
 * into that strip. setNeedPath turns the drawing on and off, and setNeedPressFade only affects
 * dispatchTouchEvent.
 */
package com.ss.android.ugc.aweme.poi.ui.detail.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout
import com.bytedance.common.utility.UIUtils

/**
 * A dark rounded bubble around its content with an arrow on one edge (0 top, 1 bottom) at the
 * given offset from its left; it may fade while pressed.
 */
class BubbleLayout @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).also { it.color = BUBBLE_COLOR }
    private val path = Path()
    private val rect = RectF()
    /**
     * Serves as both the arrow's height and half its base width, so the arrow is 12dp wide and 6dp
     * tall.
     */
    private val arrowHeight = UIUtils.dip2Px(context, 6f)
    private val radius = UIUtils.dip2Px(context, 4f)
    private var needPath = true
    private var needPressFade = false
    private var arrowEdge = 0
    /**
     * Any negative offset, including this default, centres the arrow horizontally in onDraw.
     */
    private var arrowOffset = -1

    init {
        // A ViewGroup skips onDraw by default, and without this call the bubble path would never
        // be painted.
        setWillNotDraw(false)
        val horizontal = UIUtils.dip2Px(context, 12f).toInt()
        val vertical = UIUtils.dip2Px(context, 8f).toInt()
        // The extra top padding matches the default arrowEdge of 0, so the arrow strip starts on
        // top.
        setPadding(horizontal, vertical + arrowHeight.toInt(), horizontal, vertical)
    }

    fun setNeedPath(needPath: Boolean) {
        this.needPath = needPath
        invalidate()
    }

    fun setNeedPressFade(needPressFade: Boolean) {
        this.needPressFade = needPressFade
    }

    /** Puts the arrow on edge (0 top, 1 bottom), offset pixels from the left. */
    fun setArrowPosition(edge: Int, offset: Int) {
        arrowEdge = edge
        arrowOffset = offset
        // Keeps the horizontal padding already in place and only moves the arrow's strip between
        // the top and the bottom.
        val horizontal = paddingLeft
        val vertical = UIUtils.dip2Px(context, 8f).toInt()
        if (edge == 0) {
            setPadding(horizontal, vertical + arrowHeight.toInt(), horizontal, vertical)
        } else {
            setPadding(horizontal, vertical, horizontal, vertical + arrowHeight.toInt())
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (needPath) {
            val w = width.toFloat()
            val h = height.toFloat()
            // For example, at height 100px with arrowHeight 12px and edge 1, the rectangle spans 0
            // to 88 and the arrow tip sits at y=100.
            val top = if (arrowEdge == 0) arrowHeight else 0f
            val bottom = if (arrowEdge == 0) h else h - arrowHeight
            rect.set(0f, top, w, bottom)
            path.reset()
            path.addRoundRect(rect, radius, radius, Path.Direction.CW)
            // For example, width 200 with offset -1 puts the tip at x=100 and the base from 88 to
            // 112 when arrowHeight is 12.
            val x = if (arrowOffset >= 0) arrowOffset.toFloat() else w / 2
            if (arrowEdge == 0) {
                path.moveTo(x - arrowHeight, top)
                path.lineTo(x, 0f)
                path.lineTo(x + arrowHeight, top)
            } else {
                path.moveTo(x - arrowHeight, bottom)
                path.lineTo(x, h)
                path.lineTo(x + arrowHeight, bottom)
            }
            path.close()
            canvas.drawPath(path, paint)
        }
        // Painting the path before super.onDraw puts the bubble beneath whatever the layout draws
        // itself.
        super.onDraw(canvas)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (needPressFade) {
            when (ev.actionMasked) {
                // Alpha is changed before the event is dispatched, so the fade happens even when a
                // child consumes the touch. Other actions leave alpha as it is.
                MotionEvent.ACTION_DOWN -> alpha = 0.6f
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> alpha = 1f
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    companion object {
        private const val BUBBLE_COLOR = 0xE6161823.toInt()
    }
}
