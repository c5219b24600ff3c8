/*
 * Moves a ViewPager one page at a fixed interval, 5000 ms by default, and pauses while the user
 * drags it. start posts an AutoScrollTask on a WeakHandler; each run moves one page, backward for
 * right-to-left layouts, and reposts itself while isRunning is true. stop clears isRunning and
 * every pending callback. The touch listener stops scrolling on a drag and posts a restart 2000 ms
 * after the gesture ends. Pages change through ViewPager's private setCurrentItemInternal by
 * reflection when that method is found, and through setCurrentItem otherwise.
 */
package com.ss.android.ugc.aweme.discover.helper;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.bytedance.common.utility.collection.WeakHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ViewPagerAutoScroller implements WeakHandler.IHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * When false, the touch listener ignores every touch, but start and stop still work when
     * called directly.
     */
    public boolean autoScrollEnabled = true;
    private long intervalMillis = 5000;
    /**
     * Used only to wrap a negative index in right-to-left mode, so the caller must set it. For
     * example, at item 0 with pageCount 5 the next index is -1 + 5 = 4; with pageCount left at 0
     * it stays -1.
     */
    public int pageCount;
    final boolean isRtl;
    /**
     * Stops start from posting a second task, and is checked by the task both before and after
     * each move.
     */
    public boolean isRunning;
    public Handler handler;
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public final boolean onTouch(View view, MotionEvent motionEvent) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, motionEvent}, this, changeQuickRedirect, false, 84740);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            if (!ViewPagerAutoScroller.this.autoScrollEnabled) {
                return false;
            }
            int action = motionEvent.getAction();
            // Action 2 is MOVE, 1 is UP and 3 is CANCEL, so a DOWN alone does not stop scrolling.
            // Returning false leaves the touch to the pager.
            if (action == MotionEvent.ACTION_MOVE) {
                ViewPagerAutoScroller.this.stop();
                return false;
            }
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // The restart is posted on the same handler, so a later stop, or the clearing step
                // in start, removes it if it is still pending.
                ViewPagerAutoScroller.this.handler.postDelayed(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public final void run() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84739).isSupported) {
                            ViewPagerAutoScroller.this.start();
                        }
                    }
                }, 2000);
            }
            return false;
        }
    };
    Method setCurrentItemMethod;
    ViewPager viewPager;

    /**
     * Left empty because the handler only runs posted Runnables and no messages are sent to it.
     */
    public final void handleMsg(Message message) {
    }

    public ViewPagerAutoScroller(ViewPager pager) {
        this(pager, 5000);
    }

    public final void stop() {
        // Clearing all callbacks also drops a pending restart, even when the scroller is not
        // running.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84742).isSupported) {
            this.isRunning = false;
            this.handler.removeCallbacksAndMessages(null);
        }
    }

    public final void start() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84743).isSupported && !this.isRunning) {
            this.isRunning = true;
            this.handler.removeCallbacksAndMessages(null);
            // The first page move comes one full interval after start, not immediately. The task
            // is given the same interval to use for its own reposting.
            this.handler.postDelayed(new AutoScrollTask(this, this.intervalMillis), this.intervalMillis);
        }
    }

    public ViewPagerAutoScroller(ViewPager pager, long interval) {
        this.viewPager = pager;
        this.intervalMillis = interval;
        this.handler = new WeakHandler(this);
        try {
            // Looks for the four-argument overload (int, boolean, boolean, int). If it is missing,
            // the field stays null and the task falls back to setCurrentItem. setAccessible is
            // needed because the method is private.
            this.setCurrentItemMethod = ViewPager.class.getDeclaredMethod("setCurrentItemInternal", Integer.TYPE, Boolean.TYPE, Boolean.TYPE, Integer.TYPE);
            this.setCurrentItemMethod.setAccessible(true);
        } catch (NoSuchMethodException unused) {
        }
        // Replaces any touch listener already set on the pager.
        pager.setOnTouchListener(this.onTouchListener);
        Context context = pager.getContext();
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 84744);
        if (proxy.isSupported) {
            this.isRtl = ((Boolean) proxy.result).booleanValue();
        } else {
            // Right-to-left is detected only with a non-null context on API 17 or later, where the
            // configuration reports a layout direction.
            this.isRtl = context != null && Build.VERSION.SDK_INT >= 17 && context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        }
    }

    /**
     * Holds the scroller only through a weak reference, so a queued task does not keep the
     * scroller alive.
     */
    public static final class AutoScrollTask implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private long delayMillis;
        private WeakReference<ViewPagerAutoScroller> helperRef;

        AutoScrollTask(ViewPagerAutoScroller viewPagerAutoScroller, long delay) {
            this.helperRef = new WeakReference<>(viewPagerAutoScroller);
            this.delayMillis = delay;
        }

        public final void run() {
            ViewPagerAutoScroller viewPagerAutoScroller;
            // The run does nothing, and is not reposted, once the scroller has been collected, its
            // handler is null or it is no longer running; that is how the loop ends.
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84741).isSupported && this.helperRef != null && this.helperRef.get() != null && (viewPagerAutoScroller = this.helperRef.get()) != null && viewPagerAutoScroller.handler != null && viewPagerAutoScroller.isRunning) {
                if (!PatchProxy.proxy(new Object[0], viewPagerAutoScroller, ViewPagerAutoScroller.changeQuickRedirect, false, 84745).isSupported && viewPagerAutoScroller.isRunning) {
                    // For example, at item 2 the next index is 3, or 1 in right-to-left mode. A
                    // forward index past the last page is not wrapped here; it is passed to the
                    // pager as is.
                    int currentItem = viewPagerAutoScroller.viewPager.getCurrentItem() + (viewPagerAutoScroller.isRtl ? -1 : 1);
                    if (currentItem < 0) {
                        currentItem += viewPagerAutoScroller.pageCount;
                    }
                    if (viewPagerAutoScroller.setCurrentItemMethod != null) {
                        try {
                            // Passes the index, true, true and a velocity of 1 to the private
                            // method. In ViewPager the two flags request a smooth scroll and a
                            // move even when the index is unchanged.
                            viewPagerAutoScroller.setCurrentItemMethod.invoke(viewPagerAutoScroller.viewPager, Integer.valueOf(currentItem), Boolean.TRUE, Boolean.TRUE, 1);
                        } catch (InvocationTargetException | IllegalAccessException unused) {
                            // If the reflective call fails, the task falls back to the public
                            // smooth-scrolling setCurrentItem.
                            viewPagerAutoScroller.viewPager.setCurrentItem(currentItem, true);
                        }
                    } else {
                        viewPagerAutoScroller.viewPager.setCurrentItem(currentItem, true);
                    }
                }
                // isRunning is read again after the move. If it was cleared in the meantime,
                // pending callbacks are removed instead of the task being reposted.
                if (!viewPagerAutoScroller.isRunning) {
                    viewPagerAutoScroller.handler.removeCallbacksAndMessages(null);
                    return;
                }
                // Reposts this same instance, so one task keeps looping with its own fixed delay
                // until stop.
                viewPagerAutoScroller.handler.postDelayed(this, this.delayMillis);
            }
        }
    }
}
