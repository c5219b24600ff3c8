/*
 * Text view whose measured width follows its own text rather than the width its parent offers,
 * while its height is still measured against the parent's spec.
 */
package com.ss.android.ugc.tools.infosticker.view.internal.main

import android.content.Context
import android.util.AttributeSet

import com.ss.android.ugc.tools.view.style.StyleTextView

class ConstantWidthTextView : StyleTextView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * 宽度按不受限制的方式测量，使文字保持完整宽度
     * */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A spec of 0 means UNSPECIFIED mode with size 0, so the text can report more width than
        // the parent allows.
        super.onMeasure(0, heightMeasureSpec)
        setMeasuredDimension(measuredWidth, measuredHeight)
    }
}
