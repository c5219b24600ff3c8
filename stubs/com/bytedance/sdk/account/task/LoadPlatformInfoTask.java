// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// A passport request; execute() sends it and hands the answer to the callback.
package com.bytedance.sdk.account.task;

import android.content.Context;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.api.callback.PlatformInfoCallback;
import com.bytedance.sdk.account.network.ApiRequest;
import com.bytedance.sdk.account.network.PassportRequest;

public class LoadPlatformInfoTask extends PassportRequest<BaseApiResponse> {
    public LoadPlatformInfoTask(Context context, ApiRequest request, PlatformInfoCallback callback) {
        super(context, request, callback);
    }

    public static LoadPlatformInfoTask create(Context context, String from, PlatformInfoCallback callback) {
        ApiRequest request = builder("/passport/user/platform_info/")
                .param("from", from)
                .post();
        return new LoadPlatformInfoTask(context, request, callback);
    }

    private static String xor(String value) {
        return value == null ? null : StringUtils.encryptWithXor(value);
    }

    @Override
    protected BaseApiResponse newResponse() {
        return new com.bytedance.sdk.account.api.response.AccountApiResponse();
    }
}
