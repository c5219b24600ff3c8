// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// A passport request; execute() sends it and hands the answer to the callback.
package com.bytedance.sdk.account.mobile.request;

import android.content.Context;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.mobile.request.callback.VerifyIdentityCallback;
import com.bytedance.sdk.account.network.ApiRequest;
import com.bytedance.sdk.account.network.PassportRequest;

public class VerifyIdentityRequest extends PassportRequest<BaseApiResponse> {
    public VerifyIdentityRequest(Context context, ApiRequest request, VerifyIdentityCallback callback) {
        super(context, request, callback);
    }

    public static VerifyIdentityRequest create(Context context, String from, String nationality, String idNumber, String mobile, int actionType, VerifyIdentityCallback callback) {
        ApiRequest request = builder("/passport/mobile/verify_identity/")
                .param("from", from)
                .param("nationality", nationality)
                .param("id_number", idNumber)
                .param("mobile", xor(mobile))
                .param("type", String.valueOf(actionType))
                .post();
        return new VerifyIdentityRequest(context, request, callback);
    }

    private static String xor(String value) {
        return value == null ? null : StringUtils.encryptWithXor(value);
    }

    @Override
    protected BaseApiResponse newResponse() {
        return new BaseApiResponse();
    }
}
