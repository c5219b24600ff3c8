// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// A passport request; execute() sends it and hands the answer to the callback.
package com.bytedance.sdk.account.mobile.request;

import android.content.Context;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.sdk.account.api.call.UserResponse;
import com.bytedance.sdk.account.mobile.request.callback.ResolveAccountCallback;
import com.bytedance.sdk.account.network.ApiRequest;
import com.bytedance.sdk.account.network.PassportRequest;

public class ResolveAccountRequest extends PassportRequest<UserResponse> {
    public ResolveAccountRequest(Context context, ApiRequest request, ResolveAccountCallback callback) {
        super(context, request, callback);
    }

    public static ResolveAccountRequest create(Context context, String token, String from, String scene, ResolveAccountCallback callback) {
        ApiRequest request = builder("/passport/account/resolve/")
                .param("token", xor(token))
                .param("from", from)
                .param("scene", scene)
                .post();
        return new ResolveAccountRequest(context, request, callback);
    }

    private static String xor(String value) {
        return value == null ? null : StringUtils.encryptWithXor(value);
    }

    @Override
    protected UserResponse newResponse() {
        return new UserResponse();
    }
}
