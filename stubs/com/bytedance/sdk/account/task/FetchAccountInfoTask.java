// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// A passport request; execute() sends it and hands the answer to the callback.
package com.bytedance.sdk.account.task;

import android.content.Context;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.sdk.account.api.call.UserResponse;
import com.bytedance.sdk.account.api.callback.UserInfoCallback;
import com.bytedance.sdk.account.network.ApiRequest;
import com.bytedance.sdk.account.network.PassportRequest;

public class FetchAccountInfoTask extends PassportRequest<UserResponse> {
    public FetchAccountInfoTask(Context context, ApiRequest request, UserInfoCallback callback) {
        super(context, request, callback);
    }

    public static FetchAccountInfoTask create(Context context, String from, UserInfoCallback callback) {
        ApiRequest request = builder("/passport/account/info/v2/")
                .param("from", from)
                .post();
        return new FetchAccountInfoTask(context, request, callback);
    }

    private static String xor(String value) {
        return value == null ? null : StringUtils.encryptWithXor(value);
    }

    @Override
    protected UserResponse newResponse() {
        return new UserResponse();
    }
}
