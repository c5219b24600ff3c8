/*
 * Runnable that holds a fragment and a timestamp fixed at construction, and passes that timestamp
 * to the fragment's handlePostedTime when it runs.
 */
package com.ss.android.ugc.aweme.poi.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 把时间戳交给 PoiPureAwemeFeedFragment 处理的任务
 */
public final class PoiFeedRefreshRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final PoiPureAwemeFeedFragment fragment;

    /**
     * Captured when the task is built, so run delivers the construction-time value, not the time
     * the task actually runs.
     */
    private final long timestamp;

    PoiFeedRefreshRunnable(PoiPureAwemeFeedFragment fragment, long timestamp) {
        this.fragment = fragment;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 152532).isSupported) {
            return;
        }
        fragment.handlePostedTime(this.timestamp);
    }
}
