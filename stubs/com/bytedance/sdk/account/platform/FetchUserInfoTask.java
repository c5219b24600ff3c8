// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// Fetches the user behind a session key; the listener hears the answer.
package com.bytedance.sdk.account.platform;

import android.content.Context;

import com.bytedance.sdk.account.api.call.UserResponse;
import com.bytedance.sdk.account.network.ApiRequest;
import com.ss.android.account.UserInfoListener;

public class FetchUserInfoTask {
    private final ApiRequest request;
    private final UserInfoListener listener;

    public FetchUserInfoTask(Context context, ApiRequest request, UserInfoListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void execute() {
        UserResponse response = new UserResponse();
        response.fill(request.send());
        if (listener != null) {
            listener.onUserInfo(response);
        }
    }
}
