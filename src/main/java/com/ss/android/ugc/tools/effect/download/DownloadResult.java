/*
 * Holds one finished download's key, result, success flag, info, duration and exception. The
 * componentN getters return them in that order, the shape that Kotlin destructuring expects.
 */
package com.ss.android.ugc.tools.effect.download;

/** How one download ended, as its callback told it: a null result means it failed. */
final class DownloadResult<KEY, RESULT, INFO> {
    private final KEY key;
    private final RESULT result;
    private final boolean success;
    private final INFO info;
    private final Long duration;
    private final Exception exception;

    DownloadResult(KEY key, RESULT result, boolean success, INFO info, Long duration, Exception exception) {
        this.key = key;
        this.result = result;
        this.success = success;
        this.info = info;
        this.duration = duration;
        this.exception = exception;
    }

    public KEY component1() {
        return key;
    }

    public RESULT component2() {
        return result;
    }

    public boolean component3() {
        return success;
    }

    public INFO component4() {
        return info;
    }

    /**
     * A null duration reads as 0, so callers never unbox null. Example: a null duration gives 0L,
     * and a duration of 120 gives 120.
     */
    public Long component5() {
        return duration == null ? 0L : duration;
    }

    public Exception component6() {
        return exception;
    }
}
