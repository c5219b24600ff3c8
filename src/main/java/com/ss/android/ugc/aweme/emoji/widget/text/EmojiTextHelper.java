package com.ss.android.ugc.aweme.emoji.widget.text;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.ss.android.ugc.aweme.emoji.base.helper.EmojiResHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Shows the built-in emoji codes of a text view's text ("[smile]") as their images, sized to the text. */
public final class EmojiTextHelper {
    private static final Pattern EMOJI_CODE = Pattern.compile("\\[[^\\[\\]]+\\]");

    private EmojiTextHelper() {
    }

    /** Replaces each code that names an emoji with its image; other text and spans stay as they are. */
    public static void process(TextView textView) {
        if (textView == null || textView.getText() == null) {
            return;
        }
        CharSequence text = textView.getText();
        Matcher matcher = EMOJI_CODE.matcher(text);
        Spannable result = null;
        int size = Math.round(textView.getTextSize());
        EmojiResHelper helper = EmojiResHelper.Companion.getInstance(textView.getContext());
        while (matcher.find()) {
            Drawable drawable = helper.getDrawable(textView.getContext(), matcher.group());
            if (drawable == null) {
                continue;
            }
            if (result == null) {
                result = new SpannableString(text);
            }
            drawable.setBounds(0, 0, size, size);
            result.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (result != null) {
            textView.setText(result);
        }
    }
}
