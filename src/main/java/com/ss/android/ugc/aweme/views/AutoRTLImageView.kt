/*
 * Sets scaleX to -1 when the view attaches in a right-to-left layout, and back to 1 otherwise.
 */
package com.ss.android.ugc.aweme.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

/** An image (an arrow) drawn mirrored in right-to-left layouts. */
class AutoRTLImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The direction is read only at attach time. The mirror turns about the pivot, which is
        // the view's centre unless it was changed.
        scaleX = if (layoutDirection == View.LAYOUT_DIRECTION_RTL) -1f else 1f
    }
}
