package com.ss.android.ugc.aweme.utils;

/** Text rules of the caption editor. */
public final class TextUtils2 {
    private TextUtils2() {
    }

    /** True while a mention is being typed: the text has an "@" with no space or line break after it. */
    public static boolean isMentionTrigger(String text) {
        if (text == null) {
            return false;
        }
        int at = text.lastIndexOf('@');
        if (at < 0) {
            return false;
        }
        for (int i = at + 1; i < text.length(); i++) {
            if (Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
