package com.ss.android.ugc.aweme.views.mention;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * An input field for text with @mentions. Typing "@" asks the {@link OnMentionInputListener} to
 * offer users; a picked user is kept as a {@link MentionSpan} over "@name", which is deleted as a
 * whole when the cursor deletes into it.
 */
public class MentionEditText extends AppCompatEditText {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface OnMentionInputListener {
        void onMentionInput();
    }

    /** A mention in the text: the user it points to, shown coloured. */
    public static class MentionSpan extends ForegroundColorSpan {
        private final String userId;

        public MentionSpan(int color, String userId) {
            super(color);
            this.userId = userId;
        }

        public String getUserId() {
            return userId;
        }
    }

    private OnMentionInputListener mentionInputListener;

    public MentionEditText(Context context) {
        super(context);
        init();
    }

    public MentionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MentionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            private MentionSpan cutInto;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                cutInto = null;
                // Deleting one character at the end of a mention removes the whole mention.
                if (count == 1 && after == 0 && s instanceof Spanned) {
                    for (MentionSpan span : ((Spanned) s).getSpans(start, start + 1, MentionSpan.class)) {
                        if (((Spanned) s).getSpanEnd(span) == start + 1) {
                            cutInto = span;
                        }
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count == 1 && s.charAt(start) == '@' && mentionInputListener != null) {
                    mentionInputListener.onMentionInput();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                MentionSpan span = cutInto;
                cutInto = null;
                if (span != null && s.getSpanStart(span) >= 0) {
                    int start = s.getSpanStart(span);
                    int end = s.getSpanEnd(span);
                    s.removeSpan(span);
                    s.delete(start, end);
                }
            }
        });
    }

    public void setOnMentionInputListener(OnMentionInputListener listener) {
        this.mentionInputListener = listener;
    }

    /** The mentions in the text, in text order. */
    public List<MentionSpan> getMentionText() {
        Editable text = getText();
        if (text == null) {
            return Collections.emptyList();
        }
        List<MentionSpan> spans = new ArrayList<>(Arrays.asList(text.getSpans(0, text.length(), MentionSpan.class)));
        spans.sort((a, b) -> text.getSpanStart(a) - text.getSpanStart(b));
        return spans;
    }
}
