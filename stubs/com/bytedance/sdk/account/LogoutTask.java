// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// A passport request; execute() sends it and hands the answer to the callback.
package com.bytedance.sdk.account;

import android.content.Context;
import com.bytedance.sdk.account.api.call.ApiCallback;
import com.bytedance.sdk.account.api.call.LogoutResponse;
import com.bytedance.sdk.account.network.ApiRequest;
import com.bytedance.sdk.account.network.PassportRequest;

public class LogoutTask extends PassportRequest<LogoutResponse> {
    public LogoutTask(Context context, ApiRequest request, String reason, ApiCallback<LogoutResponse> callback) {
        super(context, request, callback);
    }

    @Override
    protected LogoutResponse newResponse() {
        return new LogoutResponse();
    }
}
