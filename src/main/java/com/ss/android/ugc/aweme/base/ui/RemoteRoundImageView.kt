/*
 * Rounds all corners of a RemoteImageView once, at construction, replacing any rounding the
 * hierarchy had.
 */
package com.ss.android.ugc.aweme.base.ui

import android.content.Context
import android.util.AttributeSet
import com.facebook.drawee.generic.RoundingParams

/** A remote image with rounded corners (8 dp). */
class RemoteRoundImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RemoteImageView(context, attrs, defStyle) {
    init {
        // The radius is in pixels: 8 dp times density, e.g. 8 × 3.0 = 24 px.
        hierarchy.roundingParams = RoundingParams.fromCornersRadius(8 * resources.displayMetrics.density)
    }
}
