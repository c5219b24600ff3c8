/*
 * Follows the token-then-request flow for a session request. onSuccess stores access_token and
 * net_type and calls requestSessionByToken with the scene given to the constructor. The listener
 * sends success to requestSession and builds an ApiError for handleError on failure. Unlike the
 * other two handlers, onError and onSuccess are not final, so subclasses may override them.
 */
package com.bytedance.sdk.account.request;

import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.account.api.AccountApi;
import com.bytedance.sdk.account.api.call.AccountApiResponse;
import com.bytedance.sdk.account.impl.AccountSdk;
import com.bytedance.sdk.account.model.callback.listener.UpdateProfileListener;
import com.bytedance.sdk.account.model.data.UpdateProfileParams;
import com.bytedance.sdk.account.request.model.ApiError;
import com.bytedance.sdk.account.request.model.BaseError;

/**
 * 通过Session发起请求的Handler, 业务处理继承此类
 */
public abstract class SessionHandler extends BaseErrorHandler implements SessionCallback {

    /**
     * 内部client
     */
    protected AccountApi client;
    private Context context;

    /**
     * 内部变量
     */
    private volatile boolean cancelled; // 取消位
    private String accessToken; // AccessToken
    public String netType; // 平台类型
    private String scene; // 场景值
    private UpdateProfileListener listener;

    /**
     * 构造函数
     *
     * @param context Context
     * @param scene   场景值
     */
    public SessionHandler(Context context, String scene) {
        // The caller's context is kept as given, not swapped for the application context, so an
        // activity passed here stays referenced.
        this.context = context;
        client = AccountSdk.getAccountApi(this.context);
        this.cancelled = false;
        this.scene = scene;
    }

    /**
     * 错误回调
     */
    @Override
    public void onError(BaseError be) {
        // Once cancelled is set, errors are dropped before normalizing.
        if (cancelled) return;
        normalizeError(be);
        handleError(be);
    }

    /**
     * 获取AccessToken后发起请求
     */
    @Override
    public void onSuccess(Bundle data) {
        if (cancelled) return;
        // 保存AccessToken
        this.accessToken = data.getString("access_token");
        this.netType = data.getString("net_type");

        // 进行数据请求
        listener = new UpdateProfileListener() {
            @Override
            public void onSuccess(AccountApiResponse<UpdateProfileParams> data) {
                requestSession(data);
            }

            @Override
            public void onError(AccountApiResponse<UpdateProfileParams> data, int action) {
                ApiError ae = new ApiError();
                ae.netType = netType;
                // Built without normalizeError: kind is 4, and the response's error number goes
                // into both code and errorCode.
                ae.kind = 4;
                ae.code = String.valueOf(data.error);
                ae.message = data.errorMsg;
                ae.detailCode = data.mDetailErrorCode;
                ae.detailMsg = data.mDetailErrorMsg;
                ae.errorCode = data.error;
                ae.errorMsg = data.errorMsg;

                // extraInfo and data are filled only when responseData, and the matching part of
                // it, are present.
                if (data.responseData != null) {
                    if (data.responseData.extra != null) {
                        ae.extraInfo = data.responseData.extra;
                    }
                    if (data.responseData.jsonResult != null) {
                        ae.data = data.responseData.jsonResult.optJSONObject("data");
                    }
                }

                handleError(ae);
            }
        };
        // The constructor's scene is sent unchanged, with 1 as a fixed fourth argument.
        client.requestSessionByToken(accessToken, netType, scene, 1, listener);
    }

}
