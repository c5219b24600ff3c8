// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// A passport request; execute() sends it and hands the answer to the callback.
package com.bytedance.sdk.account.mobile.request;

import android.content.Context;
import com.bytedance.sdk.account.api.call.UserResponse;
import com.bytedance.sdk.account.mobile.request.callback.OneLoginCallback;
import com.bytedance.sdk.account.network.ApiRequest;
import com.bytedance.sdk.account.network.PassportRequest;

public class OneLoginRequest extends PassportRequest<UserResponse> {
    public OneLoginRequest(Context context, ApiRequest request, OneLoginCallback callback) {
        super(context, request, callback);
    }

    @Override
    protected UserResponse newResponse() {
        return new UserResponse();
    }
}
