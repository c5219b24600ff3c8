// Stand-in for the maker's exception monitor (com.bytedance.article.common.monitor.stack), which no registry serves.
// Reports code paths that should never run; with no monitor server they go to the log.
package com.bytedance.article.common.monitor.stack;

import android.util.Log;

public final class ExceptionMonitor {
    private static final String TAG = "ExceptionMonitor";

    private ExceptionMonitor() {
    }

    public static void ensureNotReachHere(String message) {
        Log.w(TAG, message, new IllegalStateException(message));
    }

    public static void ensureNotReachHere(Throwable throwable, String message) {
        Log.w(TAG, message, throwable);
    }
}
