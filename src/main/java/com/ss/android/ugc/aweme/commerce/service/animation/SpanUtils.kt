package com.ss.android.ugc.aweme.commerce.service.animation

import android.text.Spannable

/** Sets spans on the goods pages' texts, leaving the text as it is when the range is outside it. */
object SpanUtils {

    @JvmStatic
    fun setSpan(text: Spannable, span: Any, start: Int, end: Int, flags: Int) {
        if (start < 0 || end > text.length || start > end) {
            return
        }
        text.setSpan(span, start, end, flags)
    }
}
