/*
 * Sends errors and debug lines to the Android log under one tag, so all the effect manager's
 * output can be filtered together.
 */
package com.ss.android.ugc.effectmanager.common.logger;

import android.util.Log;

/** The effect manager's log. */
public final class EffectLogger {
    private static final String TAG = "EffectManager";

    private EffectLogger() {
    }

    public static void error(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }
}
