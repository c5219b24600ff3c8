package com.ss.android.ugc.aweme.commerce.sdk.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import com.ss.android.ugc.aweme.base.ui.RemoteImageView

/**
 * A visitor's head on the goods card. The heads overlap; a clipped one (isClip) leaves out the
 * crescent at its start that the head before it covers, so the two do not draw over each other.
 */
class RemoteCardHeadImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RemoteImageView(context, attrs) {

    var isClip: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    private val path = Path()

    override fun onDraw(canvas: Canvas) {
        if (isClip && width > 0) {
            val radius = height / 2f
            path.reset()
            path.addCircle(-width / 2f + radius, radius, radius * 1.1f, Path.Direction.CW)
            canvas.save()
            canvas.clipOutPath(path)
            super.onDraw(canvas)
            canvas.restore()
            return
        }
        super.onDraw(canvas)
    }
}
