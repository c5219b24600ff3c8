/*
 * Carries one failure to handleError; kind decides the errorCode that normalizeError assigns.
 */
package com.bytedance.sdk.account.request.model;

import org.json.JSONObject;

public final class ApiError extends BaseError {

    public String netType = ""; // 平台类型
    public int errorCode; // 错误码
    public String errorMsg; // 错误描述
    public int detailCode; // 详细错误码
    public String detailMsg; // 详细错误描述
    /**
     * No handler here sets status, so it stays -1 unless a subclass changes it.
     */
    public int status = -1;
    public String extraInfo;
    public JSONObject data; // 服务端返回的业务数据
    public String extraData;
    public String extraSign;
    public String extraSource;
    public long extraTime;
    public long extraId;
    public String extraTag;
    public String extraTitle;
    public String extraCode;
    public int kind; // 错误类型

}
