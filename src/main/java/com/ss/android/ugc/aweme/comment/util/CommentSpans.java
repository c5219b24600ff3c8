/*
 * Holds spans for a comment's text; LabelSpan replaces a range of text with that same text, drawn
 * in the span's own size and colour inside a rounded outline.
 */
package com.ss.android.ugc.aweme.comment.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/** Spans of a comment's text. */
public final class CommentSpans {
    private CommentSpans() {
    }

    /** A comment's label ("author", "pinned" …): its text in a rounded box of the label colour, at the given size. */
    public static class LabelSpan extends ReplacementSpan {
        private final int textSize;
        private final int color;
        private final RectF box = new RectF();

        public LabelSpan(int textSize, int color) {
            this.textSize = textSize;
            this.color = color;
        }

        /**
         * The padding is a third of the label's text size, e.g. 12 px for a size of 36.
         */
        private float padding() {
            return textSize / 3f;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            float old = paint.getTextSize();
            paint.setTextSize(textSize);
            float width = paint.measureText(text, start, end);
            paint.setTextSize(old);
            // Reserves the text width plus three paddings: one on each side inside the box and one
            // after it as a gap. A text width of 60 at size 36 gives 60 + 36 = 96.
            return Math.round(width + padding() * 3);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            float oldSize = paint.getTextSize();
            int oldColor = paint.getColor();
            Paint.Style oldStyle = paint.getStyle();
            paint.setTextSize(textSize);
            float width = paint.measureText(text, start, end);
            Paint.FontMetrics metrics = paint.getFontMetrics();
            float baseline = y;
            // The box covers the font's ascent and descent around the baseline y, widened by half
            // a padding above and below; ascent is negative, so the top lies above the baseline.
            box.set(x, baseline + metrics.ascent - padding() / 2, x + width + padding() * 2, baseline + metrics.descent + padding() / 2);
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRoundRect(box, padding(), padding(), paint);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawText(text, start, end, x + padding(), baseline, paint);
            // Restores size, colour and style, so the rest of the line draws with the paint as the
            // span found it.
            paint.setTextSize(oldSize);
            paint.setColor(oldColor);
            paint.setStyle(oldStyle);
        }
    }
}
