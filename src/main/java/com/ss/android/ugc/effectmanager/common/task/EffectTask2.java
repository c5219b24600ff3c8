/*
 * Adds to ExceptionResult the request address, API host and host address of the failed request;
 * setRequestInfo sets all three together, and each stays null until it is called.
 */
package com.ss.android.ugc.effectmanager.common.task;

/**
 * The failure that an effect fetch or download reports to its listener: an ExceptionResult plus
 * where the request went.
 */
public class EffectTask2 extends ExceptionResult {
    private String requestUrl;
    private String apiHost;
    private String hostAddress;

    public EffectTask2(int errorCode) {
        super(errorCode);
    }

    public EffectTask2(Exception exception) {
        super(exception);
    }

    public EffectTask2(int errorCode, Exception exception) {
        super(errorCode, exception);
    }

    /**
     * Another name for getMsg, so it gives the exception's message or the "error code N" text that
     * ExceptionResult built.
     */
    public String getErrorMsg() {
        return getMsg();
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
        // The request fields are left out, so only the code, message and exception show.
        return "EffectTask2{errorCode=" + getErrorCode() + ", msg='" + getMsg() + "', exception=" + getException() + '}';
    }
}
