// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// A passport request; execute() sends it and hands the answer to the callback.
package com.bytedance.sdk.account.mobile.request;

import android.content.Context;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.mobile.request.callback.VerificationCallback;
import com.bytedance.sdk.account.network.ApiRequest;
import com.bytedance.sdk.account.network.PassportRequest;

public class VerificationRequest extends PassportRequest<BaseApiResponse> {
    public VerificationRequest(Context context, ApiRequest request, VerificationCallback callback) {
        super(context, request, callback);
    }

    public static VerificationRequest create(Context context, int actionType, VerificationCallback callback) {
        ApiRequest request = builder("/passport/account/verification/")
                .param("type", String.valueOf(actionType))
                .post();
        return new VerificationRequest(context, request, callback);
    }

    private static String xor(String value) {
        return value == null ? null : StringUtils.encryptWithXor(value);
    }

    @Override
    protected BaseApiResponse newResponse() {
        return new BaseApiResponse();
    }
}
