package com.ss.android.ugc.aweme.emoji.utils.text;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.emoji.views.EmojiImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Finding emoji in text: an emoji is written as its name in square brackets, "[smile]". */
public final class EmojiTextHelper {
    public static ChangeQuickRedirect patchRedirect;

    /** One emoji token: a bracketed name without brackets or line breaks inside. */
    public static final Pattern EMOJI_PATTERN = Pattern.compile("\\[[^\\[\\]\\r\\n]+\\]");

    private EmojiTextHelper() {
    }

    /**
     * Draws the emoji of the text view's text as images at its line height (the text set as plain
     * text loses them); tokens already drawn and text naming no emoji stay as they are.
     */
    public static void prepareTextView(TextView textView) {
        if (textView == null || textView.getText() == null || textView.getText().length() == 0) {
            return;
        }
        CharSequence text = textView.getText();
        SpannableString spannable = new SpannableString(text);
        EmojiResourceHelper helper = EmojiResourceHelper.getInstance(textView.getContext());
        int lineHeight = textView.getLineHeight();
        boolean changed = false;
        Matcher matcher = EMOJI_PATTERN.matcher(text);
        while (matcher.find()) {
            if (spannable.getSpans(matcher.start(), matcher.end(), EmojiImageSpan.class).length > 0) {
                continue;
            }
            Drawable drawable = helper.getEmojiDrawable(textView.getContext(), matcher.group());
            if (drawable == null) {
                continue;
            }
            float ratio = drawable.getIntrinsicHeight() > 0 ? (float) drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight() : 1f;
            drawable.setBounds(0, 0, (int) (lineHeight * ratio + 0.5f), lineHeight);
            changed |= SpanUtils.setSpan(spannable, new EmojiImageSpan(drawable, matcher.end() - matcher.start(), matcher.group()),
                    matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (changed) {
            textView.setText(spannable);
        }
    }
}
