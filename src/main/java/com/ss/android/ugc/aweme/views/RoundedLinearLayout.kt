/*
 * Rounds the corners of the layout and its children by outlining the view as a rounded rectangle
 * and clipping drawing to that outline.
 */
package com.ss.android.ugc.aweme.views

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.LinearLayout

/** A LinearLayout clipped to rounded corners (4dp). */
class RoundedLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        // 4 dp in pixels, fixed at construction: at density 2.0 that is 8 px.
        val radius = 4 * resources.displayMetrics.density
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        // Without this, the outline only shapes the shadow and the content still draws square
        // corners.
        clipToOutline = true
    }
}
