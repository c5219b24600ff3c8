/*
 * Holds one adapter and, when called, tells it that every item may have changed. The Void result
 * is always null.
 */
package com.ss.android.ugc.aweme.views;

import androidx.recyclerview.widget.RecyclerView.Adapter;

import java.util.concurrent.Callable;

/**
 * The task refreshAdapterOnUiThread schedules: refreshes the whole adapter.
 */
public final class WrapLinearLayoutManager$1 implements Callable<Void> {
    private final Adapter adapter;

    WrapLinearLayoutManager$1(Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Void call() {
        // No positions are given, so all bound items are rebound.
        adapter.notifyDataSetChanged();
        return null;
    }
}
