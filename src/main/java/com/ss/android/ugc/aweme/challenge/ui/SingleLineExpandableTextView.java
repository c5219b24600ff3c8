package com.ss.android.ugc.aweme.challenge.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * One line of text that ends in "more" when it does not fit its width; a tap on it (or on "more")
 * opens it to its full length, a second tap closes it. State: 0 closed, 1 open.
 */
public class SingleLineExpandableTextView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** Told when the text opens or closes. */
    public interface CollapseStateListener {
        void onCollapseStateChanged(int state);
    }

    private final TextView textView;
    private final TextView expandView;
    private CollapseStateListener listener;
    private int state;
    /** Whether the text is longer than one line, so it can open. */
    public boolean showExpand;

    public SingleLineExpandableTextView(Context context) {
        this(context, null);
    }

    public SingleLineExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        textView = new TextView(context);
        textView.setTextSize(13);
        expandView = new TextView(context);
        expandView.setTextSize(13);
        expandView.setText(com.ss.android.ugc.aweme.R.string.challenge_desc_more);
        expandView.setOnClickListener(new ExpandTextClickListener(this));
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(expandView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows the text in the width given (px; 0: unknown yet), open or closed as state says. */
    public void setText(String text, int width, int state) {
        textView.setText(text);
        int room = width - (int) expandView.getPaint().measureText(expandView.getText().toString());
        showExpand = !TextUtils.isEmpty(text) && width > 0 && textView.getPaint().measureText(text) > room;
        apply(showExpand ? state : 0);
    }

    public void setCollapseStateListener(CollapseStateListener listener) {
        this.listener = listener;
    }

    /** A tap on the text: opens or closes it when it is longer than one line. */
    public void onRootClick() {
        if (showExpand) {
            apply(state == 1 ? 0 : 1);
            if (listener != null) {
                listener.onCollapseStateChanged(state);
            }
        }
    }

    public void expand() {
        if (showExpand && state != 1) {
            onRootClick();
        }
    }

    public int getState() {
        return state;
    }

    private void apply(int newState) {
        state = newState;
        boolean open = newState == 1;
        textView.setSingleLine(!open);
        textView.setEllipsize(open ? null : TextUtils.TruncateAt.END);
        expandView.setVisibility(showExpand && !open ? View.VISIBLE : View.GONE);
    }
}
