// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// A passport request; execute() sends it and hands the answer to the callback.
package com.bytedance.sdk.account.mobile.request;

import android.content.Context;
import com.bytedance.sdk.account.api.call.UserResponse;
import com.bytedance.sdk.account.mobile.params.UpdateProfileParams;
import com.bytedance.sdk.account.mobile.request.callback.BindThirdPartyCallback;
import com.bytedance.sdk.account.network.ApiRequest;
import com.bytedance.sdk.account.network.PassportRequest;

public class BindThirdPartyRequest extends PassportRequest<UserResponse> {
    public BindThirdPartyRequest(Context context, ApiRequest request, UpdateProfileParams params, BindThirdPartyCallback callback) {
        super(context, request, callback);
    }

    @Override
    protected UserResponse newResponse() {
        return new UserResponse();
    }
}
