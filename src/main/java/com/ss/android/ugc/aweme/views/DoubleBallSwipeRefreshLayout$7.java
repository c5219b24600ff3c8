/*
 * An Animation bound to a DoubleBallSwipeRefreshLayout, which it keeps in swipeLayout. Its
 * applyTransformation hands each frame's interpolated time and Transformation to the patch proxy
 * and otherwise leaves the transformation unchanged.
 */
package com.ss.android.ugc.aweme.views;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DoubleBallSwipeRefreshLayout$7 extends Animation {
    public static ChangeQuickRedirect patchRedirect;
    final DoubleBallSwipeRefreshLayout swipeLayout;

    DoubleBallSwipeRefreshLayout$7(DoubleBallSwipeRefreshLayout doubleBallSwipeRefreshLayout) {
        this.swipeLayout = doubleBallSwipeRefreshLayout;
    }

    /**
     * Animation calls this once per frame, with interpolatedTime running from 0 to 1.
     */
    public final void applyTransformation(float interpolatedTime, Transformation transformation) {
        // Only the patch hook runs; the transformation itself does nothing.
        if (PatchProxy.proxy(new Object[]{Float.valueOf(interpolatedTime), transformation}, this, patchRedirect, false, 201120).isSupported) {
        }
    }
}
