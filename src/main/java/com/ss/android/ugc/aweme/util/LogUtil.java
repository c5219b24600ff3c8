/*
 * Writes a message to Android's debug log under the tag Aweme.
 */
package com.ss.android.ugc.aweme.util;

import android.util.Log;

/** The app's debug log. */
public final class LogUtil {
    private LogUtil() {
    }

    public static void log(String message) {
        Log.d("Aweme", message);
    }
}
