package com.ss.android.ugc.aweme.emoji.views;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/** An emoji drawn in place of its text: remembers the text ("[smile]") and how many characters it covers. */
public class EmojiImageSpan extends ImageSpan {
    private final int length;
    private final String emojiText;

    public EmojiImageSpan(Drawable drawable, int length, String emojiText) {
        super(drawable, ImageSpan.ALIGN_BOTTOM);
        this.length = length;
        this.emojiText = emojiText;
    }

    public int getLength() {
        return length;
    }

    public String getEmojiText() {
        return emojiText;
    }
}
