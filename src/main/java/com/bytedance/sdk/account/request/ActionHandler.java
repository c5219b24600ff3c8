/*
 * Follows the same token-then-request flow as AccessTokenHandler, but for an action request.
 * onSuccess stores access_token and net_type from the bundle and calls requestActionByToken. The
 * listener passes success to requestAction and turns failure into an ApiError for handleError.
 * Errors coming in through onError are normalized first, while errors built from the action
 * response are not.
 */
package com.bytedance.sdk.account.request;

import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.account.api.AccountApi;
import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.api.callback.ApiActionListener;
import com.bytedance.sdk.account.api.response.ActionResponse;
import com.bytedance.sdk.account.impl.AccountSdk;
import com.bytedance.sdk.account.request.model.ApiError;
import com.bytedance.sdk.account.request.model.BaseError;

/**
 * 通过AccessToken发起请求的Handler, 业务处理继承此类
 */
public abstract class ActionHandler extends BaseErrorHandler implements ActionCallback {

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
    private ApiActionListener listener;

    /**
     * 构造函数
     *
     * @param context Context
     */
    public ActionHandler(Context context) {
        // Keeps the application context rather than the caller's, and gets the account client from
        // it.
        this.context = context.getApplicationContext();
        client = AccountSdk.getAccountApi(this.context);
        this.cancelled = false;
    }

    /**
     * 错误回调
     */
    @Override
    public final void onError(BaseError be) {
        // Once cancelled is set, incoming errors are dropped.
        if (cancelled) return;
        normalizeError(be);
        handleError(be);
    }

    /**
     * 获取AccessToken后发起请求
     */
    @Override
    public final void onSuccess(Bundle data) {
        // A cancelled handler ignores the token and sends no action request.
        if (cancelled) return;
        // 保存AccessToken
        this.accessToken = data.getString("access_token");
        this.netType = data.getString("net_type");

        // 进行数据请求
        listener = new ApiActionListener() {
            @Override
            public void onSuccess(BaseApiResponse data) {
                // Both callbacks cast the response to ActionResponse, so the client must deliver
                // that subtype here, or a ClassCastException is thrown.
                ActionResponse response = (ActionResponse) data;
                requestAction(response);
            }

            @Override
            public void onError(BaseApiResponse data, int action) {
                ActionResponse response = (ActionResponse) data;
                // Built without normalizeError: kind is 4, and the response's error number goes
                // into both code and errorCode.
                ApiError ae = new ApiError();
                ae.netType = netType;
                ae.kind = 4;
                ae.code = String.valueOf(response.error);
                ae.message = response.errorMsg;
                // extraSource is copied for every error, unlike the fields filled for 1075 below.
                ae.extraSource = response.extraSource;
                ae.detailCode = response.mDetailErrorCode;
                ae.detailMsg = response.mDetailErrorMsg;
                ae.errorCode = response.error;
                ae.errorMsg = response.errorMsg;
                if (response.result != null) {
                    ae.data = response.result.optJSONObject("data");
                }
                // Only error 1075 fills extraTime, extraTitle, extraTag, extraId and extraCode.
                if (response.error == 1075) {
                    ae.extraTime = response.extraTime;
                    ae.extraTitle = response.extraTitle;
                    ae.extraTag = response.extraTag;
                    ae.extraId = response.extraId;
                    ae.extraCode = response.extraCode;
                }
                handleError(ae);
            }
        };
        // The call passes null as its third argument.
        client.requestActionByToken(accessToken, netType, null, listener);
    }
}
