package com.ss.android.ugc.aweme.views;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.framework.report.ExceptionReporter;

/**
 * Grid layout manager that reports an index exception during layout (an adapter changed without
 * being told) instead of crashing, as WrapLinearLayoutManager does for lists.
 */
public class WrapGridLayoutManager extends GridLayoutManager {
    public WrapGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            ExceptionReporter.report(e);
        }
    }
}
