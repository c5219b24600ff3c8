// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// A passport request; execute() sends it and hands the answer to the callback.
package com.bytedance.sdk.account.mobile.request;

import android.content.Context;
import com.bytedance.sdk.account.api.call.ApiCallback;
import com.bytedance.sdk.account.api.call.LogoutOthersResponse;
import com.bytedance.sdk.account.network.ApiRequest;
import com.bytedance.sdk.account.network.PassportRequest;

public class LogoutOthersRequest extends PassportRequest<LogoutOthersResponse> {
    public LogoutOthersRequest(Context context, ApiRequest request, ApiCallback<LogoutOthersResponse> callback) {
        super(context, request, callback);
    }

    @Override
    protected LogoutOthersResponse newResponse() {
        return new LogoutOthersResponse();
    }
}
