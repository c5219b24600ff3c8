package com.ss.android.ugc.aweme.commerce.sdk.preview

import android.text.Spannable

/** Sets a span over [start, end) of text. */
object SpanHelper {
    @JvmStatic
    fun setSpan(text: Spannable, span: Any, start: Int, end: Int, flags: Int) {
        text.setSpan(span, start, end, flags)
    }
}
