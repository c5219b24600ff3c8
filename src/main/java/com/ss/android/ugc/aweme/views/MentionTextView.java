package com.ss.android.ugc.aweme.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose @mentions and #tags are {@link MentionSpan}s: coloured, tappable, and shaded
 * while pressed. A tap goes to the view's {@link OnSpanClickListener}.
 */
public class MentionTextView extends AppCompatTextView {
    /** A span that can be drawn highlighted, for example while its mention is selected. */
    public interface HighlightableSpan {
        void setHighlighted(boolean highlighted);
    }

    public interface OnSpanClickListener {
        void onClick(View view, MentionSpan span);
    }

    /** One mention: its colour and what it points to (a user id, a tag name …). */
    public static class MentionSpan extends ClickableSpan implements HighlightableSpan {
        private final int color;
        private final String target;
        private boolean pressed;
        private boolean highlighted;

        public MentionSpan(int color, String target) {
            this.color = color;
            this.target = target;
        }

        public String getTarget() {
            return target;
        }

        public void setPressed(boolean pressed) {
            this.pressed = pressed;
        }

        @Override
        public void setHighlighted(boolean highlighted) {
            this.highlighted = highlighted;
        }

        @Override
        public void onClick(View widget) {
            if (widget instanceof MentionTextView && ((MentionTextView) widget).spanClickListener != null) {
                ((MentionTextView) widget).spanClickListener.onClick(widget, this);
            }
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            paint.setColor(color);
            paint.setUnderlineText(false);
            paint.bgColor = pressed || highlighted ? Color.argb(0x33, Color.red(color), Color.green(color), Color.blue(color)) : 0;
        }
    }

    private OnSpanClickListener spanClickListener;

    public MentionTextView(Context context) {
        super(context);
    }

    public MentionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MentionTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnSpanClickListener(OnSpanClickListener listener) {
        this.spanClickListener = listener;
        setMovementMethod(listener == null ? null : LinkMovementMethod.getInstance());
    }
}
