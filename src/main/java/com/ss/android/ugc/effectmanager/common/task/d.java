package com.ss.android.ugc.effectmanager.common.task;

/**
 * The failure handed to the obfuscated effect listeners (effect.listener.d, m, p, u ...): field
 * {@code d} holds the exception, {@code b} the error code and {@code c} the message.
 */
public class d {
    public int b;
    public String c;
    public Exception d;

    public d(Exception exception) {
        this(-1, exception);
    }

    public d(int errorCode, Exception exception) {
        this.b = errorCode;
        this.d = exception;
        this.c = exception != null ? exception.getMessage() : null;
    }

    public d(int errorCode) {
        this.b = errorCode;
        this.c = "error code " + errorCode;
    }

    @Override
    public String toString() {
        return "d{errorCode=" + b + ", msg='" + c + "', exception=" + d + '}';
    }
}
