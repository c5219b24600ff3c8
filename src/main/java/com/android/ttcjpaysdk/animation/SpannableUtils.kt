package com.android.ttcjpaysdk.animation

import android.text.Spannable

/** Span helpers of the pay pages. */
object SpannableUtils {
    /** Marks text[start, end) with span; indices outside the text throw. */
    @JvmStatic
    fun setSpan(text: Spannable, span: Any, start: Int, end: Int, flags: Int) {
        text.setSpan(span, start, end, flags)
    }
}
