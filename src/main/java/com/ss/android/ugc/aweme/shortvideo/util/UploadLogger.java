/*
 * Writes the upload and publish steps to the Android log at info or error level, under one tag.
 */
package com.ss.android.ugc.aweme.shortvideo.util;

import android.util.Log;

/** Log of the upload and publish steps, under one tag. */
public final class UploadLogger {

    private static final String TAG = "UploadLogger";

    private UploadLogger() {
    }

    public static void log(String message) {
        // A null message is written as the text "null".
        Log.i(TAG, String.valueOf(message));
    }

    public static void logError(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, "exception", throwable);
    }
}
