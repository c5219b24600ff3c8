package com.ss.android.ugc.aweme.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * A list footer with four faces, the first three made by the subclass: loading, error, network
 * error (retry) and empty. setState(type, state) shows the face of state: 0 loading, 1 empty,
 * 2 error, 3 network error.
 */
public abstract class AbstractLoadingLayout extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected View loadingView;
    protected View emptyView;
    protected View errorView;
    protected View networkErrorView;
    protected int currentState;

    public AbstractLoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadingView = createLoadingView(context, attrs, defStyleAttr);
        emptyView = createEmptyView(context, attrs, defStyleAttr);
        errorView = createErrorView(context, attrs, defStyleAttr);
        networkErrorView = createRetryView(context, attrs, defStyleAttr);
        addView(loadingView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(emptyView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(errorView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(networkErrorView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public abstract View createLoadingView(Context context, AttributeSet attrs, int defStyleAttr);

    public abstract View createRetryView(Context context, AttributeSet attrs, int defStyleAttr);

    public abstract View createErrorView(Context context, AttributeSet attrs, int defStyleAttr);

    /** The empty face shows nothing unless a subclass makes one. */
    public View createEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        return new View(context);
    }

    public int getState() {
        return currentState;
    }

    /** Shows the face of state; type tells which list asks (the subclass may read it). */
    public void setState(int type, int state) {
        currentState = state;
        loadingView.setVisibility(state == 0 ? VISIBLE : GONE);
        emptyView.setVisibility(state == 1 ? VISIBLE : GONE);
        errorView.setVisibility(state == 2 ? VISIBLE : GONE);
        networkErrorView.setVisibility(state == 3 ? VISIBLE : GONE);
    }
}
