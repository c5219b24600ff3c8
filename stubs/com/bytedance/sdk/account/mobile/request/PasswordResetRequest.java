// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// A passport request; execute() sends it and hands the answer to the callback.
package com.bytedance.sdk.account.mobile.request;

import android.content.Context;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.sdk.account.api.call.UserResponse;
import com.bytedance.sdk.account.mobile.request.callback.LoginCallback;
import com.bytedance.sdk.account.network.ApiRequest;
import com.bytedance.sdk.account.network.PassportRequest;

public class PasswordResetRequest extends PassportRequest<UserResponse> {
    public PasswordResetRequest(Context context, ApiRequest request, LoginCallback callback) {
        super(context, request, callback);
    }

    public static PasswordResetRequest create(Context context, String mobile, String code, int actionType, int serviceType, LoginCallback callback) {
        ApiRequest request = builder("/passport/mobile/reset_password/")
                .param("mobile", xor(mobile))
                .param("code", xor(code))
                .param("type", String.valueOf(actionType))
                .post();
        return new PasswordResetRequest(context, request, callback);
    }

    private static String xor(String value) {
        return value == null ? null : StringUtils.encryptWithXor(value);
    }

    @Override
    protected UserResponse newResponse() {
        return new UserResponse();
    }
}
