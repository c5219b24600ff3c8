// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// A passport request; execute() sends it and hands the answer to the callback.
package com.bytedance.sdk.account.mobile.request;

import android.content.Context;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.mobile.request.callback.SendCodeCallback;
import com.bytedance.sdk.account.network.ApiRequest;
import com.bytedance.sdk.account.network.PassportRequest;

public class SendCodeRequest extends PassportRequest<BaseApiResponse> {
    public SendCodeRequest(Context context, ApiRequest request, SendCodeCallback callback) {
        super(context, request, callback);
    }

    public static SendCodeRequest create(Context context, String mobile, int actionType, boolean oldMobileNotLogin, int serviceType, String phoneOs, SendCodeCallback callback) {
        ApiRequest request = builder("/passport/mobile/send_code/v1/")
                .param("mobile", xor(mobile))
                .param("type", String.valueOf(actionType))
                .param("old_mobile_not_login", oldMobileNotLogin ? "1" : "0")
                .param("service_type", String.valueOf(serviceType))
                .param("os", phoneOs)
                .post();
        return new SendCodeRequest(context, request, callback);
    }

    public static SendCodeRequest create(Context context, String mobile, int actionType, boolean oldMobileNotLogin, SendCodeCallback callback) {
        ApiRequest request = builder("/passport/mobile/send_code/v1/")
                .param("mobile", xor(mobile))
                .param("type", String.valueOf(actionType))
                .param("old_mobile_not_login", oldMobileNotLogin ? "1" : "0")
                .post();
        return new SendCodeRequest(context, request, callback);
    }

    private static String xor(String value) {
        return value == null ? null : StringUtils.encryptWithXor(value);
    }

    @Override
    protected BaseApiResponse newResponse() {
        return new BaseApiResponse();
    }
}
