// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// A passport request; execute() sends it and hands the answer to the callback.
package com.bytedance.sdk.account.mobile.request;

import android.content.Context;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.mobile.request.callback.SubmitVerificationCallback;
import com.bytedance.sdk.account.network.ApiRequest;
import com.bytedance.sdk.account.network.PassportRequest;

public class SubmitVerificationRequest extends PassportRequest<BaseApiResponse> {
    public SubmitVerificationRequest(Context context, ApiRequest request, SubmitVerificationCallback callback) {
        super(context, request, callback);
    }

    public static SubmitVerificationRequest create(Context context, String semiWebToken, String mobile, String code, String password, SubmitVerificationCallback callback) {
        ApiRequest request = builder("/passport/mobile/validate_code/")
                .param("semi_web_token", semiWebToken)
                .param("mobile", xor(mobile))
                .param("code", xor(code))
                .param("password", xor(password))
                .post();
        return new SubmitVerificationRequest(context, request, callback);
    }

    private static String xor(String value) {
        return value == null ? null : StringUtils.encryptWithXor(value);
    }

    @Override
    protected BaseApiResponse newResponse() {
        return new BaseApiResponse();
    }
}
