package com.ss.android.ugc.effectmanager.common.task;

/**
 * The failure that an effect fetch or download reports to its listener: an error code, a message
 * and the exception behind it, plus where the request went.
 */
public class EffectTask2 {
    private int errorCode;
    private String msg;
    private Exception exception;
    private String requestUrl;
    private String apiHost;
    private String hostAddress;

    public EffectTask2(int errorCode) {
        this.errorCode = errorCode;
        this.msg = "error code " + errorCode;
    }

    public EffectTask2(Exception exception) {
        this(-1, exception);
    }

    public EffectTask2(int errorCode, Exception exception) {
        this.errorCode = errorCode;
        this.exception = exception;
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

    public String getErrorMsg() {
        return msg;
    }

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public void setRequestInfo(String requestUrl, String apiHost, String hostAddress) {
        this.requestUrl = requestUrl;
        this.apiHost = apiHost;
        this.hostAddress = hostAddress;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public String getApiHost() {
        return apiHost;
    }

    public String getHostAddress() {
        return hostAddress;
    }

    @Override
    public String toString() {
        return "EffectTask2{errorCode=" + errorCode + ", msg='" + msg + "', exception=" + exception + '}';
    }
}
