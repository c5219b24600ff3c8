/*
 * Receives a token bundle through onSuccess, stores its access_token and net_type, then asks the
 * account client for a profile by that token. The client's answer reaches the subclass through
 * requestProfile. Failures at either stage reach handleError. Errors arriving through onError are
 * normalized by BaseErrorHandler first, while errors built from the profile response are passed on
 * as they are built, with kind 4. scene starts empty and type at 0, and both go out with the
 * request.
 */
package com.bytedance.sdk.account.request;

import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.account.api.AccountApi;
import com.bytedance.sdk.account.api.call.AccountApiResponse;
import com.bytedance.sdk.account.impl.AccountSdk;
import com.bytedance.sdk.account.model.callback.listener.ProfileListener;
import com.bytedance.sdk.account.model.data.ProfileParams;
import com.bytedance.sdk.account.request.model.ApiError;
import com.bytedance.sdk.account.request.model.BaseError;

import java.util.Map;

/**
 * 通过AccessToken发起请求的Handler, 业务处理继承此类
 */
public abstract class AccessTokenHandler extends BaseErrorHandler implements ProfileCallback {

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
    private int type; // 类型
    private ProfileListener tokenListener;
    private Map params; // 额外参数

    /**
     * 构造函数
     *
     * @param context Context
     */
    public AccessTokenHandler(Context context) {
        // Keeps the application context rather than the caller's, so the handler does not hold an
        // activity; this same context is used to get the account client.
        this.context = context.getApplicationContext();
        client = AccountSdk.getAccountApi(this.context);
        this.cancelled = false;
        this.scene = "";
        this.type = 0;
    }

    /**
     * 错误回调
     */
    @Override
    public final void onError(BaseError be) {
        // Once cancelled is set, errors are dropped and handleError is not called.
        if (cancelled) return;
        // Normalizing overwrites errorCode according to kind and derives detailCode from code
        // before the subclass sees the error.
        normalizeError(be);
        handleError(be);
    }

    /**
     * 获取AccessToken后发起请求
     */
    @Override
    public final void onSuccess(Bundle data) {
        // A cancelled handler ignores the token and sends no profile request.
        if (cancelled) return;
        // 保存AccessToken
        this.accessToken = data.getString("access_token");
        // netType must be set here, before the request, because the error listener below copies it
        // into each ApiError.
        this.netType = data.getString("net_type");

        // 进行数据请求
        tokenListener = new ProfileListener() {
            @Override
            public void onSuccess(AccountApiResponse<ProfileParams> data) {
                requestProfile(data);
            }

            @Override
            public void onError(AccountApiResponse<ProfileParams> data, int action) {
                // Profile errors skip normalizeError: the response's error number becomes both the
                // string code and errorCode, so error 1057 gives code "1057" and errorCode 1057.
                ApiError ae = new ApiError();
                ae.netType = netType;
                ae.kind = 4;
                ae.code = String.valueOf(data.error);
                ae.message = data.errorMsg;
                ae.detailCode = data.mDetailErrorCode;
                ae.detailMsg = data.mDetailErrorMsg;
                ae.errorCode = data.error;
                ae.errorMsg = data.errorMsg;
                ae.platformErrorCode = ae.code;
                ae.errorMessage = data.errorMsg;
                // With no responseData, data, extraData and extraSign stay unset.
                if (data.responseData != null) {
                    if (data.responseData.jsonResult != null) {
                        ae.data = data.responseData.jsonResult.optJSONObject("data");
                    }
                    // Only for error 1057 are the response's extra and sign copied.
                    if (data.error == 1057) {
                        ae.extraData = data.responseData.extra;
                        ae.extraSign = data.responseData.sign;
                    }
                }
                handleError(ae);
            }
        };
        client.requestProfileByToken(accessToken, netType, scene, type, params, tokenListener);
    }

}
