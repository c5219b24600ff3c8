package com.ss.android.ugc.aweme.framework.report;

import android.util.Log;

/**
 * The app's crash/diagnosis channel: caught exceptions and tagged log lines that would go to the
 * crash platform. Here each one is written to the log, exceptions with their stack.
 */
public final class ExceptionReporter {
    private static final String TAG = "ExceptionReporter";

    private ExceptionReporter() {
    }

    /** A log line at the given android.util.Log priority (2 VERBOSE … 6 ERROR). */
    public static void log(int priority, String tag, String message) {
        Log.println(priority, tag == null ? TAG : tag, message == null ? "null" : message);
    }

    public static void report(int priority, String tag, String message) {
        log(priority, tag, message);
    }

    public static void report(Throwable throwable) {
        if (throwable != null) {
            Log.e(TAG, "caught exception", throwable);
        }
    }

    /** An exception tied to a source, for example the adapter class whose update failed. */
    public static void report(String source, Throwable throwable) {
        if (throwable != null) {
            Log.e(TAG, "caught exception in " + source, throwable);
        }
    }

    public static void reportException(Throwable throwable) {
        report(throwable);
    }

    public static void reportCaughtException(Throwable throwable) {
        report(throwable);
    }

    public static void logException(Throwable throwable) {
        report(throwable);
    }

    /** A failure known only by its message: reported as an exception thrown here. */
    public static void reportCaughtExceptionMessage(String message) {
        report(new Exception(message));
    }
}
