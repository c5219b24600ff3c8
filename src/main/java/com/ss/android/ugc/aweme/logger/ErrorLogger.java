package com.ss.android.ugc.aweme.logger;

import android.util.Log;

/** Writes the creation tools' error messages to the app log. */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void log(String message) {
        Log.e("ErrorLogger", message == null ? "" : message);
    }
}
