// Stand-in for the maker's account SDK (com.ss.android.account), which no registry serves.
// Hears a login that may need a captcha.

package com.ss.android.account;

import com.bytedance.sdk.account.api.call.ApiCallback;
import com.bytedance.sdk.account.api.call.UserResponse;

public abstract class UserLoginCallback extends ApiCallback<UserResponse> {
    public abstract void onSuccess(UserResponse response);

    public abstract void onError(UserResponse response);

    public void onErrorWithCaptcha(UserResponse response, String captcha, String errorCaptcha, String detailCaptchaUrl) {
        onError(response);
    }

    @Override
    public void onResponse(UserResponse response) {
        if (response.success) {
            onSuccess(response);
        } else {
            onError(response);
        }
    }
}
