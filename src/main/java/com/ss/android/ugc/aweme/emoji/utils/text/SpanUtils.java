package com.ss.android.ugc.aweme.emoji.utils.text;

import android.text.Spannable;

/** Setting spans without letting a range outside the text throw. */
public final class SpanUtils {
    private SpanUtils() {
    }

    /** Sets the span when start..end lies within the text; returns whether it was set. */
    public static boolean setSpan(Spannable text, Object span, int start, int end, int flags) {
        if (text == null || span == null || start < 0 || end > text.length() || start > end) {
            return false;
        }
        text.setSpan(span, start, end, flags);
        return true;
    }
}
