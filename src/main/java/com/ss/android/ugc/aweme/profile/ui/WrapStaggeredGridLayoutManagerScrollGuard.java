/*
 * Static helper that runs WrapStaggeredGridLayoutManager's scrollVerticallyBySafe and turns a
 * NullPointerException from it into a scroll of 0. This adds a second catch on top of the
 * index-error catch inside that method.
 */
package com.ss.android.ugc.aweme.profile.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class WrapStaggeredGridLayoutManagerScrollGuard {
    public static ChangeQuickRedirect patchRedirect;

    public static int guardedScrollVerticallyBy(WrapStaggeredGridLayoutManager layoutManager, int dy, RecyclerView.Recycler recycler,
            RecyclerView.State state) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutManager, dy, recycler, state}, null, patchRedirect, true, 159278);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        try {
            // Any exception other than NullPointerException that escapes scrollVerticallyBySafe
            // still propagates to the caller.
            return layoutManager.scrollVerticallyBySafe(dy, recycler, state);
        } catch (NullPointerException unused) {
            // 0 reports that nothing scrolled, so RecyclerView treats the step as finished.
            return 0;
        }
    }
}
