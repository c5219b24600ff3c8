/*
 * A ViewPager whose touch-driven paging can be switched off with setNoScroll. While the flag is
 * set, both touch callbacks return false without calling the ViewPager implementation, so swipes
 * neither start a drag nor get consumed. With the flag clear, the stock behavior applies. Each
 * override first asks the patch proxy, and the proxy's result wins when it is supported.
 */
package com.ss.android.ugc.aweme.shortvideo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AwemeMusicViewPager extends ViewPager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * False by default, so a new pager swipes normally.
     */
    private boolean noScroll;

    public AwemeMusicViewPager(Context context) {
        super(context);
    }

    public AwemeMusicViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 180401);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (!this.noScroll && super.onInterceptTouchEvent(motionEvent)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 180402);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (!this.noScroll && super.onTouchEvent(motionEvent)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Forwards to ViewPager unless patched. It does not check noScroll, so direct scrollTo calls
     * still move the pager.
     */
    @Override // androidx.viewpager.widget.ViewPager, android.view.View
    public void scrollTo(int x, int y) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(x), Integer.valueOf(y)}, this, changeQuickRedirect, false, 180403).isSupported) {
            return;
        }
        super.scrollTo(x, y);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }
}
