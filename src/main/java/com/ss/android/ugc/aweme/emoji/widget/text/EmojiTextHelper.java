package com.ss.android.ugc.aweme.emoji.widget.text;

import android.widget.TextView;

/** The comment rows' name for drawing a text view's emoji codes ("[smile]") as images: the emoji text helper does it. */
public final class EmojiTextHelper {
    private EmojiTextHelper() {
    }

    /** Replaces each code that names an emoji with its image; other text and spans stay as they are. */
    public static void process(TextView textView) {
        com.ss.android.ugc.aweme.emoji.utils.text.EmojiTextHelper.prepareTextView(textView);
    }
}
