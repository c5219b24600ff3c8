package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The scrolling strip of the header's tiles: it measures fixedWidth wide when that is set. */
class ECAnchorHeaderFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var fixedWidth: Int = 0
        set(value) {
            field = value
            requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val spec = if (fixedWidth > 0) MeasureSpec.makeMeasureSpec(fixedWidth, MeasureSpec.EXACTLY) else widthMeasureSpec
        super.onMeasure(spec, heightMeasureSpec)
    }
}
