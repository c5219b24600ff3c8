/*
 * Holds a failure's error code, message and exception, each settable after construction. Every
 * constructor fills the message, so it is non-null until setMsg changes it.
 */
package com.ss.android.ugc.effectmanager.common.task;

/** A failed effect-platform request: its error code, message and exception. */
public class ExceptionResult {
    private int errorCode;
    private String msg;
    private Exception exception;

    public ExceptionResult(int errorCode) {
        this.errorCode = errorCode;
        this.msg = "error code " + errorCode;
    }

    public ExceptionResult(Exception exception) {
        // A failure known only by its exception gets code -1.
        this(-1, exception);
    }

    public ExceptionResult(int errorCode, Exception exception) {
        this.errorCode = errorCode;
        this.exception = exception;
        // The exception's own message wins; with no exception or a null message, code 10002 gives
        // "error code 10002".
        this.msg = exception != null && exception.getMessage() != null ? exception.getMessage() : "error code " + errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    @Override
    public String toString() {
        return "ExceptionResult{errorCode=" + errorCode + ", msg='" + msg + "', exception=" + exception + '}';
    }
}
