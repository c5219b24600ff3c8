/*
 * Null-tolerant emptiness checks on text, in which whitespace-only text counts as non-empty only
 * for isNotEmpty.
 */
package com.ss.android.ugc.aweme.utils;

public final class StringCheckUtils {
    private StringCheckUtils() {
    }

    public static boolean isNotEmpty(CharSequence text) {
        return text != null && text.length() > 0;
    }

    /** Whether the text holds anything besides whitespace. */
    public static boolean hasContent(CharSequence text) {
        // For example, "  " has length 2 but trims to 0, so hasContent returns false for it.
        return text != null && text.toString().trim().length() > 0;
    }
}
