// Stand-in for the maker's common utility SDK (com.bytedance.common.utility), which no registry serves.
// Debug logging under one tag.
package com.bytedance.common.utility;

import android.util.Log;

public final class Logger {
    private static final String TAG = "Logger";

    private Logger() {
    }

    public static void d(String message) {
        Log.d(TAG, message == null ? "null" : message);
    }
}
