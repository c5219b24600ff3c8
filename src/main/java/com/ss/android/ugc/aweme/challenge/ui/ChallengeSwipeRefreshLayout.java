/*
 * Swipe-to-refresh layout that stays out of the way while its content is scrolled down. The owner
 * reports the child's vertical scroll through setChildScrollY. While that value is positive, the
 * layout neither intercepts touches nor handles nested scroll. At zero or below, both calls fall
 * through to the base SwipeRefreshLayout.
 */
package com.ss.android.ugc.aweme.challenge.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.base.opensourcemodified.android.support.v4.widget.SwipeRefreshLayout;

public class ChallengeSwipeRefreshLayout extends SwipeRefreshLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Last reported child scroll offset; it starts at 0, so refresh gestures work until a positive
     * value is set.
     */
    private int childScrollY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 60671);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (this.childScrollY > 0) {
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if (PatchProxy.proxy(new Object[]{target, Integer.valueOf(dxConsumed), Integer.valueOf(dyConsumed), Integer.valueOf(dxUnconsumed), Integer.valueOf(dyUnconsumed)}, this, changeQuickRedirect, false, 60672).isSupported) {
            return;
        }
        // Returning early means unconsumed scroll from the child never reaches the refresh
        // handling while content is scrolled.
        if (this.childScrollY > 0) {
            return;
        }
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    public void setChildScrollY(int childScrollY) {
        this.childScrollY = childScrollY;
    }

    public ChallengeSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChallengeSwipeRefreshLayout(Context context) {
        super(context);
    }
}
