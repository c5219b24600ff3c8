// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// A passport request; execute() sends it and hands the answer to the callback.
package com.bytedance.sdk.account.mobile.request;

import android.content.Context;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.mobile.request.callback.AccountCallback;
import com.bytedance.sdk.account.network.ApiRequest;
import com.bytedance.sdk.account.network.PassportRequest;

public class SendAuthCodeRequest extends PassportRequest<BaseApiResponse> {
    public SendAuthCodeRequest(Context context, ApiRequest request, AccountCallback callback) {
        super(context, request, callback);
    }

    public static SendAuthCodeRequest create(Context context, String from, String mobile, String scene, AccountCallback callback) {
        ApiRequest request = builder("/passport/mobile/send_auth_code/")
                .param("from", from)
                .param("mobile", xor(mobile))
                .param("scene", scene)
                .post();
        return new SendAuthCodeRequest(context, request, callback);
    }

    private static String xor(String value) {
        return value == null ? null : StringUtils.encryptWithXor(value);
    }

    @Override
    protected BaseApiResponse newResponse() {
        return new BaseApiResponse();
    }
}
