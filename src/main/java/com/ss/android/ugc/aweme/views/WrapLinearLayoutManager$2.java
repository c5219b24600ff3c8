/*
 * Static scroll helpers that WrapLinearLayoutManager's scrollVerticallyBy and scrollHorizontallyBy
 * delegate to. Each calls the matching safeScroll method and turns a NullPointerException escaping
 * it into a return of 0, meaning no distance was scrolled.
 */
package com.ss.android.ugc.aweme.views;

import androidx.recyclerview.widget.RecyclerView.Recycler;
import androidx.recyclerview.widget.RecyclerView.State;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class WrapLinearLayoutManager$2 {
    public static ChangeQuickRedirect patchRedirect;

    public static int scrollVerticallyGuarded(WrapLinearLayoutManager wrapLinearLayoutManager, int i, Recycler recycler, State state) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{wrapLinearLayoutManager, Integer.valueOf(i), recycler, state}, null, patchRedirect, true, 201452);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // safeScrollVerticallyBy already handles a NullPointerException from the base scroll, so
        // only one escaping that handler reaches this catch.
        try {
            return wrapLinearLayoutManager.safeScrollVerticallyBy(i, recycler, state);
        } catch (NullPointerException unused) {
            return 0;
        }
    }

    public static int scrollHorizontallyGuarded(WrapLinearLayoutManager wrapLinearLayoutManager, int i, Recycler recycler, State state) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{wrapLinearLayoutManager, Integer.valueOf(i), recycler, state}, null, patchRedirect, true, 201453);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // safeScrollHorizontallyBy catches only IndexOutOfBoundsException, so a
        // NullPointerException from the base horizontal scroll is absorbed here without a report.
        try {
            return wrapLinearLayoutManager.safeScrollHorizontallyBy(i, recycler, state);
        } catch (NullPointerException unused) {
            return 0;
        }
    }
}
