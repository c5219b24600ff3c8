// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// A passport request; execute() sends it and hands the answer to the callback.
package com.bytedance.sdk.account.mobile.request;

import android.content.Context;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.mobile.request.callback.SendSmsCodeCallback;
import com.bytedance.sdk.account.network.ApiRequest;
import com.bytedance.sdk.account.network.PassportRequest;

public class SendSmsCodeRequest extends PassportRequest<BaseApiResponse> {
    public SendSmsCodeRequest(Context context, ApiRequest request, SendSmsCodeCallback callback) {
        super(context, request, callback);
    }

    public static SendSmsCodeRequest create(Context context, String mobile, String smsType, String scene, String semiWebToken, boolean mixMode, SendSmsCodeCallback callback) {
        ApiRequest request = builder("/passport/mobile/send_code/v1/")
                .param("mobile", xor(mobile))
                .param("type", smsType)
                .param("scene", scene)
                .param("semi_web_token", semiWebToken)
                .param("mix_mode", mixMode ? "1" : "0")
                .post();
        return new SendSmsCodeRequest(context, request, callback);
    }

    private static String xor(String value) {
        return value == null ? null : StringUtils.encryptWithXor(value);
    }

    @Override
    protected BaseApiResponse newResponse() {
        return new BaseApiResponse();
    }
}
