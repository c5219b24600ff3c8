package com.ss.android.ugc.aweme.account.text

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/** Texts with a part set off in another colour. */
object SpannableTextHelper {
    /** The text with the length characters from start in the colour; out-of-range parts leave it plain. */
    @JvmStatic
    fun spanColor(text: String, start: Int, length: Int, color: Int): CharSequence {
        if (start < 0 || length <= 0 || start + length > text.length) {
            return text
        }
        val spannable = SpannableString(text)
        spannable.setSpan(ForegroundColorSpan(color), start, start + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }
}
