/*
 * Staggered grid layout manager whose vertical scrolling goes through a chain of calls.
 * scrollVerticallyBy hands off to WrapStaggeredGridLayoutManagerScrollGuard, which calls back into
 * scrollVerticallyBySafe. That method runs the parent scroll and turns an
 * IndexOutOfBoundsException into 0, while the guard turns a NullPointerException into 0. A return
 * of 0 tells RecyclerView that no distance was scrolled, so a failed step scrolls nothing.
 */
package com.ss.android.ugc.aweme.profile.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.views.WrapLayoutListener;

/**
 * Staggered grid layout manager that swallows RecyclerView index errors during layout and scrolling.
 */
public class WrapStaggeredGridLayoutManager extends StaggeredGridLayoutManager implements WrapLayoutListener {
    public static ChangeQuickRedirect patchRedirect;

    public WrapStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    public WrapStaggeredGridLayoutManager(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    }

    /**
     * Public so the guard class can call it. It calls super directly, so it does not loop back
     * into the overridden scrollVerticallyBy.
     */
    public final int scrollVerticallyBySafe(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dy, recycler, state}, this, patchRedirect, false, 159281);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        try {
            return super.scrollVerticallyBy(dy, recycler, state);
        } catch (IndexOutOfBoundsException unused) {
            // 0 means no pixels scrolled; a request of dy = 120 that hits a bad index reports 0
            // instead of throwing.
            return 0;
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{recycler, state}, this, patchRedirect, false, 159279).isSupported) {
            return;
        }
        try {
            // The exception is dropped with no retry, so the layout pass ends where it failed.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException unused) {
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dy, recycler, state}, this, patchRedirect, false, 159280);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The guard catches NullPointerException on top of the index catch inside
        // scrollVerticallyBySafe.
        return WrapStaggeredGridLayoutManagerScrollGuard.guardedScrollVerticallyBy(this, dy, recycler, state);
    }
}
