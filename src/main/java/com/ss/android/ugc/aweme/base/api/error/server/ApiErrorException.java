package com.ss.android.ugc.aweme.base.api.error.server;

/** A request the server refused: its error code and the message it gave. */
public class ApiErrorException extends Exception {
    private final int errorCode;
    private final String errorMsg;

    public ApiErrorException(int errorCode, String errorMsg) {
        super(errorMsg);
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
