// Stand-in for the maker's downloader SDK (com.ss.android.socialbase.downloader), which no registry serves.
// Why a download failed: the HTTP status for a refused request, -1 for bad arguments or I/O errors.
package com.ss.android.socialbase.downloader.exception;

public class BaseException extends Exception {
    private final int errorCode;

    public BaseException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public BaseException(int errorCode, Throwable cause) {
        super(cause == null ? null : cause.toString(), cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /** What the downloader did about the failure; this one never retries, so always 0. */
    public int getAssociatedActionFlag() {
        return 0;
    }

    public String getErrorMessage() {
        return getMessage();
    }

    @Override
    public String toString() {
        return "BaseException{errorCode=" + errorCode + ", message=" + getMessage() + "}";
    }
}
