package com.ss.android.ugc.aweme.base.api;

import java.util.concurrent.ExecutionException;

/**
 * Turns the failure of a future's get() back into the exception the request failed with.
 */
public final class ApiExceptions {
    private ApiExceptions() {
    }

    public static Exception getCompatibleException(ExecutionException e) {
        Throwable cause = e.getCause();
        if (cause instanceof Exception) {
            return (Exception) cause;
        }
        return cause != null ? new Exception(cause) : e;
    }
}
