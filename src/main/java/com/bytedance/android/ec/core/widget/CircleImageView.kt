/*
 * A RemoteImageView whose drawee hierarchy rounds the image to a circle at construction, whichever
 * constructor is used.
 */
package com.bytedance.android.ec.core.widget

import android.content.Context
import android.util.AttributeSet
import com.facebook.drawee.generic.RoundingParams
import com.ss.android.ugc.aweme.base.ui.RemoteImageView

/** A network image shown as a circle (avatars). */
class CircleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RemoteImageView(context, attrs, defStyleAttr) {
    init {
        hierarchy.roundingParams = RoundingParams.asCircle()
    }
}
