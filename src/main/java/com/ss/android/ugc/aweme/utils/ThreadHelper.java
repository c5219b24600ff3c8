package com.ss.android.ugc.aweme.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread: at once when already on it, else posted.
 */
public final class ThreadHelper {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadHelper() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void runOnUiThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        if (isMainThread()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    public static void runOnMainThread(Runnable runnable) {
        runOnUiThread(runnable);
    }

    /** Kotlin's form: runs the block on the main thread (at once when already on it). */
    public static void runOnMainThread(final kotlin.jvm.functions.Function0<kotlin.Unit> block) {
        if (block != null) {
            runOnUiThread(block::invoke);
        }
    }
}
