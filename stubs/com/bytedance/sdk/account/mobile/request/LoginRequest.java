// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// A passport request; execute() sends it and hands the answer to the callback.
package com.bytedance.sdk.account.mobile.request;

import android.content.Context;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.sdk.account.api.call.UserResponse;
import com.bytedance.sdk.account.mobile.params.LoginParams;
import com.bytedance.sdk.account.mobile.request.callback.LoginCallback;
import com.bytedance.sdk.account.network.ApiRequest;
import com.bytedance.sdk.account.network.PassportRequest;

public class LoginRequest extends PassportRequest<UserResponse> {
    public LoginRequest(Context context, ApiRequest request, LoginParams params, LoginCallback callback) {
        super(context, request, callback);
    }

    /** The login form of the given parameters (mobile and code encoded). */
    public static ApiRequest.RequestBuilder builder(LoginParams params) {
        return new ApiRequest.RequestBuilder()
                .param("mobile", StringUtils.encryptWithXor(params.mobile))
                .param("code", StringUtils.encryptWithXor(params.code))
                .param("type", String.valueOf(params.actionType))
                .param("email", params.email)
                .param("promotion_code", params.promotionCode)
                .param("track_id", params.trackId)
                .params(params.extras)
                .param("mix_mode", "1");
    }

    @Override
    protected UserResponse newResponse() {
        return new UserResponse();
    }
}
