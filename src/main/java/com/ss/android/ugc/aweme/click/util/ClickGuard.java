package com.ss.android.ugc.aweme.click.util;

import android.os.SystemClock;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Drops repeated taps: a click on a view within {@link #INTERVAL_MS} of the last accepted click on
 * the same view counts as a fast (double) click, which callers ignore. Each accepted click starts
 * a new interval; a null view shares one interval with all other null views.
 */
public final class ClickGuard {
    public static final long INTERVAL_MS = 500L;

    private static final Map<View, Long> LAST_CLICK = new WeakHashMap<>();
    private static long lastNullClick;

    private ClickGuard() {
    }

    /** True when this click should be ignored. */
    public static synchronized boolean isFastClick(View view) {
        long now = SystemClock.elapsedRealtime();
        Long last = view == null ? Long.valueOf(lastNullClick) : LAST_CLICK.get(view);
        if (last != null && last != 0L && now - last < INTERVAL_MS) {
            return true;
        }
        if (view == null) {
            lastNullClick = now;
        } else {
            LAST_CLICK.put(view, now);
        }
        return false;
    }

    public static boolean isDoubleClick(View view) {
        return isFastClick(view);
    }

    public static boolean isFastDoubleClick(View view) {
        return isFastClick(view);
    }

    public static boolean shouldIgnore(View view) {
        return isFastClick(view);
    }
}
