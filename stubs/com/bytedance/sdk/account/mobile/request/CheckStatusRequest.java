// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// A passport request; execute() sends it and hands the answer to the callback.
package com.bytedance.sdk.account.mobile.request;

import android.content.Context;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.mobile.request.callback.CheckStatusCallback;
import com.bytedance.sdk.account.network.ApiRequest;
import com.bytedance.sdk.account.network.PassportRequest;

public class CheckStatusRequest extends PassportRequest<BaseApiResponse> {
    public CheckStatusRequest(Context context, ApiRequest request, CheckStatusCallback callback) {
        super(context, request, callback);
    }

    public static CheckStatusRequest create(Context context, String from, String mobile, String code, CheckStatusCallback callback) {
        ApiRequest request = builder("/passport/mobile/check_status/")
                .param("from", from)
                .param("mobile", xor(mobile))
                .param("code", xor(code))
                .post();
        return new CheckStatusRequest(context, request, callback);
    }

    private static String xor(String value) {
        return value == null ? null : StringUtils.encryptWithXor(value);
    }

    @Override
    protected BaseApiResponse newResponse() {
        return new BaseApiResponse();
    }
}
