/*
 * Edits the avatar's rounding in place. Each setter reads the current rounding, creating a circle
 * if there is none, changes one property and writes the result back to the hierarchy.
 */
package com.ss.android.ugc.aweme.base.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.facebook.drawee.generic.RoundingParams

/** A round avatar with a white border of a given width. */
class SmartAvatarBorderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AvatarImageView(context, attrs, defStyle) {

    private fun rounding(): RoundingParams =
        hierarchy.roundingParams ?: RoundingParams.asCircle().also { hierarchy.roundingParams = it }

    fun setBorderWidthPx(width: Int) {
        // The width is taken in pixels, and the border colour is always white.
        hierarchy.roundingParams = rounding().setBorder(Color.WHITE, width.toFloat())
    }

    fun setRoundingParamsPadding(padding: Float) {
        hierarchy.roundingParams = rounding().setPadding(padding)
    }
}
