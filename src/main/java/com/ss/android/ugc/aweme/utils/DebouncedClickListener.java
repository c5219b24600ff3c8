package com.ss.android.ugc.aweme.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that drops taps coming within {@link #INTERVAL_MS} of the last accepted one,
 * so a double tap acts once.
 */
public abstract class DebouncedClickListener implements View.OnClickListener {
    public static final long INTERVAL_MS = 500L;

    private long lastClickTime;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0L && now - lastClickTime < INTERVAL_MS) {
            return;
        }
        lastClickTime = now;
        doClick(v);
    }

    public abstract void doClick(View v);
}
