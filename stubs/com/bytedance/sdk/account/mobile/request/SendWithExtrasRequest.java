// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// A passport request; execute() sends it and hands the answer to the callback.
package com.bytedance.sdk.account.mobile.request;

import android.content.Context;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.mobile.request.callback.SendWithExtrasCallback;
import com.bytedance.sdk.account.network.ApiRequest;
import com.bytedance.sdk.account.network.PassportRequest;
import java.util.Map;

public class SendWithExtrasRequest extends PassportRequest<BaseApiResponse> {
    public SendWithExtrasRequest(Context context, ApiRequest request, SendWithExtrasCallback callback) {
        super(context, request, callback);
    }

    public static SendWithExtrasRequest create(Context context, String scene, String semiWebToken, String mobile, int actionType, Map headers, SendWithExtrasCallback callback) {
        ApiRequest request = builder("/passport/mobile/send_code/v1/")
                .param("scene", scene)
                .param("semi_web_token", semiWebToken)
                .param("mobile", xor(mobile))
                .param("type", String.valueOf(actionType))
                .params(null, headers)
                .post();
        return new SendWithExtrasRequest(context, request, callback);
    }

    private static String xor(String value) {
        return value == null ? null : StringUtils.encryptWithXor(value);
    }

    @Override
    protected BaseApiResponse newResponse() {
        return new BaseApiResponse();
    }
}
