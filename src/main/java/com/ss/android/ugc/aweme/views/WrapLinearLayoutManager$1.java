package com.ss.android.ugc.aweme.views;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.Callable;

/** Redraws every row of the adapter (run on the UI thread after a layout error). */
public final class WrapLinearLayoutManager$1 implements Callable<Void> {
    private final RecyclerView.Adapter adapter;

    WrapLinearLayoutManager$1(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Void call() {
        adapter.notifyDataSetChanged();
        return null;
    }
}
