/*
 * Maps an AppBarLayout's offset to EXPANDED, COLLAPSED or IDLE, calling onStateChanged only when
 * that state differs from the last one recorded, and calling onScrollOffset on every offset change
 * after that.
 */
package com.ss.android.ugc.aweme.hotsearch.base;

import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class AppBarListenerBase implements AppBarLayout.OnOffsetChangedListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starting at IDLE means a first offset partway through the scroll range reports no state
     * change, while a first offset of 0 reports EXPANDED.
     */
    private AppBarState currentState = AppBarState.IDLE;

    public enum AppBarState {
        EXPANDED,
        COLLAPSED,
        IDLE;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // When a Robust patch takes the call, the state is neither updated nor reported.
        if (PatchProxy.proxy(new Object[]{appBarLayout, new Integer(offset)}, this, changeQuickRedirect, false, 115461).isSupported) {
            return;
        }
        // With a scroll range of 300, offset 0 gives EXPANDED, -300 gives COLLAPSED and -120 gives
        // IDLE.
        if (offset == 0) {
            // 展开状态
            if (currentState != AppBarState.EXPANDED) {
                onStateChanged(appBarLayout, AppBarState.EXPANDED);
            }
            currentState = AppBarState.EXPANDED;
        } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
            // 折叠状态
            if (currentState != AppBarState.COLLAPSED) {
                onStateChanged(appBarLayout, AppBarState.COLLAPSED);
            }
            currentState = AppBarState.COLLAPSED;
        } else {
            // 中间状态
            if (currentState != AppBarState.IDLE) {
                onStateChanged(appBarLayout, AppBarState.IDLE);
            }
            currentState = AppBarState.IDLE;
        }

        onScrollOffset(appBarLayout, offset);
    }

    public abstract void onScrollOffset(AppBarLayout appBarLayout, int i);

    public abstract void onStateChanged(AppBarLayout appBarLayout, AppBarState appBarState);
}
