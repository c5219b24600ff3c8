package com.ss.android.ugc.effectmanager.common.exception;

/** The effect server answered an error: its status code and message. */
public class EffectApiException extends Exception {
    private final int statusCode;

    public EffectApiException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
