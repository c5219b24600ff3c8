// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// A passport request; execute() sends it and hands the answer to the callback.
package com.bytedance.sdk.account.platform;

import android.content.Context;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.sdk.account.api.call.ApiCallback;
import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.network.ApiRequest;
import com.bytedance.sdk.account.network.PassportRequest;

public class FetchAuthorizeInfoTask extends PassportRequest<BaseApiResponse> {
    public FetchAuthorizeInfoTask(Context context, ApiRequest request, ApiCallback<BaseApiResponse> callback) {
        super(context, request, callback);
    }

    public static FetchAuthorizeInfoTask create(Context context, String extra, int platform, String platformAppId, ApiCallback<BaseApiResponse> callback) {
        ApiRequest request = builder("/passport/auth/authorize_info/")
                .param("extra", extra)
                .param("platform", String.valueOf(platform))
                .param("platform_app_id", platformAppId)
                .post();
        return new FetchAuthorizeInfoTask(context, request, callback);
    }

    private static String xor(String value) {
        return value == null ? null : StringUtils.encryptWithXor(value);
    }

    @Override
    protected BaseApiResponse newResponse() {
        return new BaseApiResponse();
    }
}
