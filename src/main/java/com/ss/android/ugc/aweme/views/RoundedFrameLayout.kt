/*
 * Clips the frame and its children to a rounded rectangle by giving the view an outline provider
 * and turning on outline clipping.
 */
package com.ss.android.ugc.aweme.views

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout

/** A frame whose children are clipped to rounded corners (6 dp). */
class RoundedFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    init {
        // 6 dp in pixels: on a 3.0-density screen the radius is 18 px.
        val radius = 6 * resources.displayMetrics.density
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // Reads the view's current width and height each time the outline is asked for.
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        clipToOutline = true
    }
}
