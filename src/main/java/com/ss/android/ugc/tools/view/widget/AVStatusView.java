package com.ss.android.ugc.tools.view.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A list footer that shows one state at a time: nothing ({@link #STATUS_NONE}), a spinner while
 * loading, the empty view, or the error view.
 */
public class AVStatusView extends FrameLayout {
    public static final int STATUS_NONE = -1;
    public static final int STATUS_LOADING = 0;
    public static final int STATUS_EMPTY = 1;
    public static final int STATUS_ERROR = 2;

    public int status = STATUS_NONE;
    private Builder builder;
    private View loadingView;

    public AVStatusView(Context context) {
        super(context);
    }

    /** The views of each state; the ones that are set are added now, hidden. */
    public void setBuilder(Builder builder) {
        removeAllViews();
        this.builder = builder;
        loadingView = builder.loadingView != null ? builder.loadingView : new ProgressBar(getContext());
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        if (builder.emptyView != null) {
            addView(builder.emptyView);
        }
        if (builder.errorView != null) {
            addView(builder.errorView);
        }
        setStatus(status);
    }

    public void setStatus(int status) {
        this.status = status;
        show(loadingView, status == STATUS_LOADING);
        if (builder != null) {
            show(builder.emptyView, status == STATUS_EMPTY);
            show(builder.errorView, status == STATUS_ERROR);
        }
    }

    private static void show(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public static class Builder {
        public View loadingView;
        public View emptyView;
        public View errorView;

        public static Builder create(Context context) {
            return new Builder();
        }
    }
}
