// Stand-in for the maker's thread utility (com.ss.android.base.util.thread), which no registry serves.
package com.ss.android.base.util.thread;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadHelper {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private MainThreadHelper() {
    }

    /** Runs at once when called on the main thread, else posts it there. */
    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
