// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// A passport request; execute() sends it and hands the answer to the callback.
package com.bytedance.sdk.account.mobile.request;

import android.content.Context;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.sdk.account.api.call.UserResponse;
import com.bytedance.sdk.account.mobile.request.callback.RegisterWithFieldsCallback;
import com.bytedance.sdk.account.network.ApiRequest;
import com.bytedance.sdk.account.network.PassportRequest;
import java.util.Map;

public class SubmitWithFieldsRequest extends PassportRequest<UserResponse> {
    public SubmitWithFieldsRequest(Context context, ApiRequest request, RegisterWithFieldsCallback callback) {
        super(context, request, callback);
    }

    public static SubmitWithFieldsRequest create(Context context, String semiWebToken, String mobile, String fields, String platform, Map extras, RegisterWithFieldsCallback callback) {
        ApiRequest request = builder("/passport/mobile/register_with_fields/")
                .param("semi_web_token", semiWebToken)
                .param("mobile", xor(mobile))
                .param("fields", fields)
                .param("platform", platform)
                .params(extras)
                .post();
        return new SubmitWithFieldsRequest(context, request, callback);
    }

    private static String xor(String value) {
        return value == null ? null : StringUtils.encryptWithXor(value);
    }

    @Override
    protected UserResponse newResponse() {
        return new UserResponse();
    }
}
