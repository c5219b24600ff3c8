/*
 * Sends the comment features' debug messages to the Android log at debug level, under the tag
 * "Comment".
 */
package com.ss.android.ugc.aweme.comment.util;

import android.util.Log;

/** The comment features' debug log. */
public final class CommentLogger {
    private static final String TAG = "Comment";

    private CommentLogger() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
