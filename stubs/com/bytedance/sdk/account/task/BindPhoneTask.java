// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// A passport request; execute() sends it and hands the answer to the callback.
package com.bytedance.sdk.account.task;

import android.content.Context;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.sdk.account.api.call.UserResponse;
import com.bytedance.sdk.account.api.callback.BindPhoneCallback;
import com.bytedance.sdk.account.network.ApiRequest;
import com.bytedance.sdk.account.network.PassportRequest;

public class BindPhoneTask extends PassportRequest<UserResponse> {
    public BindPhoneTask(Context context, ApiRequest request, BindPhoneCallback callback) {
        super(context, request, callback);
    }

    public static BindPhoneTask create(Context context, String mobile, String code, String captcha, BindPhoneCallback callback) {
        ApiRequest request = builder("/passport/mobile/bind/v1/")
                .param("mobile", xor(mobile))
                .param("code", xor(code))
                .param("captcha", captcha)
                .post();
        return new BindPhoneTask(context, request, callback);
    }

    private static String xor(String value) {
        return value == null ? null : StringUtils.encryptWithXor(value);
    }

    @Override
    protected UserResponse newResponse() {
        return new UserResponse();
    }
}
