/*
 * The constructor fills the bar with 27 TextViews of equal weight, the top mark first. letterAt
 * maps a touch height onto them by proportion. onTouchEvent reports a letter only when it differs
 * from the last one reported in the same gesture, and reports it lower-cased, so "A" arrives as
 * "a" while the top mark passes unchanged.
 */
package com.ss.android.ugc.aweme.login.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A column of index letters (a "▲" for the top, then A to Z); touching or sliding over it tells
 * the listener the letter under the finger.
 */
public class LetterIndexBar extends LinearLayout {
    public interface LetterSelectListener {
        void onLetterSelected(String letter);
    }

    public static final String TOP = "\u25b2";

    private LetterSelectListener listener;
    private String lastLetter;

    public LetterIndexBar(Context context) {
        this(context, null);
    }

    public LetterIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        addLetter(TOP);
        for (char c = 'A'; c <= 'Z'; c++) {
            addLetter(String.valueOf(c));
        }
    }

    private void addLetter(String letter) {
        TextView view = new TextView(getContext());
        view.setText(letter);
        view.setTextSize(11);
        view.setGravity(Gravity.CENTER);
        // A height of 0 with weight 1 splits the bar's height evenly among the letters, which the
        // proportional lookup in letterAt depends on.
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1f));
    }

    public void setLetterSelectListener(LetterSelectListener listener) {
        this.listener = listener;
    }

    /** The letter at height y within the bar. */
    public String letterAt(float y) {
        // Math.max(1, ...) keeps a bar that is not yet laid out from dividing by zero. Example: a
        // height of 540 with 27 children gives 20 pixels each, so y = 45 gives 2.25, truncated to
        // index 2, which is "B".
        int index = (int) (y / Math.max(1, getHeight()) * getChildCount());
        // The index is clamped, so a finger dragged above or below the bar still yields the first
        // or last letter.
        index = Math.max(0, Math.min(getChildCount() - 1, index));
        return ((TextView) getChildAt(index)).getText().toString();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Clearing the last letter at the end of a gesture lets the next touch report the same
            // letter again.
            lastLetter = null;
            return true;
        }
        String letter = letterAt(event.getY());
        if (!letter.equals(lastLetter)) {
            lastLetter = letter;
            if (listener != null) {
                listener.onLetterSelected(letter.toLowerCase(java.util.Locale.ROOT));
            }
        }
        return true;
    }
}
