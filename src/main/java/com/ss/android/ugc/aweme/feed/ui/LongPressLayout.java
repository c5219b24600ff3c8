package com.ss.android.ugc.aweme.feed.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * A layout that tells a long press from a click: the long-press listener hears the press, and the
 * click that ends it reaches only the extra click listener, not the main one.
 */
public class LongPressLayout extends FrameLayout implements View.OnLongClickListener {
    public static ChangeQuickRedirect patchRedirect;

    public interface OnLongPressListener {
        void onLongPress(View view);
    }

    View.OnClickListener clickListener;
    View.OnClickListener extraClickListener;
    boolean longPressed;
    private OnLongPressListener longPressListener;

    public LongPressLayout(Context context) {
        this(context, null);
    }

    public LongPressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnClickListener(new LongPressClickListener(this));
        super.setOnLongClickListener(this);
    }

    /** The main click listener, skipped for the click that ends a long press. */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    /** Hears every click, long press or not. */
    public void setExtraClickListener(View.OnClickListener listener) {
        extraClickListener = listener;
    }

    public void setOnLongPressListener(OnLongPressListener listener) {
        longPressListener = listener;
    }

    @Override
    public boolean onLongClick(View view) {
        longPressed = true;
        if (longPressListener != null) {
            longPressListener.onLongPress(view);
        }
        return false;
    }
}
