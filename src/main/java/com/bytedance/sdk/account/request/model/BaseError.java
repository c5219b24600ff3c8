package com.bytedance.sdk.account.request.model;

/**
 * A failure of a carrier-token request: its code and message, their detail and, when the carrier
 * failed, the carrier's own code and message.
 */
public class BaseError {
    public String code;
    public String message;
    public String detail;
    public String platformErrorCode;
    public String platformErrorMsg;
    public String errorMessage;
}
