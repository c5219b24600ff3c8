package com.ss.android.ugc.aweme.comment.adapter;

import android.text.Spannable;

/** Sets spans safely: a range outside the text is cut to it, and an empty range sets nothing. */
final class SpannableHelper {
    private SpannableHelper() {
    }

    static void setSpan(Spannable text, Object span, int start, int end, int flags) {
        if (text == null || span == null) {
            return;
        }
        int from = Math.max(0, Math.min(start, text.length()));
        int to = Math.max(from, Math.min(end, text.length()));
        if (to > from) {
            text.setSpan(span, from, to, flags);
        }
    }
}
