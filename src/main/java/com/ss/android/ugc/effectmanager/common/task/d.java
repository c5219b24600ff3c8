package com.ss.android.ugc.effectmanager.common.task;

/**
 * The failure handed to the obfuscated effect listeners (effect.listener.d, m, p, u ...): field
 * {@code d} holds the exception, {@code a} the error code and {@code b} the message.
 */
public class d {
    public int a;
    public String b;
    public Exception d;

    public d(Exception exception) {
        this(-1, exception);
    }

    public d(int errorCode, Exception exception) {
        this.a = errorCode;
        this.d = exception;
        this.b = exception != null ? exception.getMessage() : null;
    }

    public d(int errorCode) {
        this.a = errorCode;
        this.b = "error code " + errorCode;
    }

    @Override
    public String toString() {
        return "d{errorCode=" + a + ", msg='" + b + "', exception=" + d + '}';
    }
}
