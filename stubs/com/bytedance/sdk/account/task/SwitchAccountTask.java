// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// A passport request; execute() sends it and hands the answer to the callback.
package com.bytedance.sdk.account.task;

import android.content.Context;
import com.bytedance.sdk.account.api.call.UserResponse;
import com.bytedance.sdk.account.api.callback.SwitchUserCallback;
import com.bytedance.sdk.account.network.ApiRequest;
import com.bytedance.sdk.account.network.PassportRequest;

public class SwitchAccountTask extends PassportRequest<UserResponse> {
    public SwitchAccountTask(Context context, ApiRequest request, SwitchUserCallback callback) {
        super(context, request, callback);
    }

    @Override
    protected UserResponse newResponse() {
        return new UserResponse();
    }
}
