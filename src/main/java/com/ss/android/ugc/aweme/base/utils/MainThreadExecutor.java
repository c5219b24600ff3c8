package com.ss.android.ugc.aweme.base.utils;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main thread: at once when already on it, else posted. */
public final class MainThreadExecutor {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThreadExecutor() {
    }

    public static void post(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            HANDLER.post(runnable);
        }
    }
}
