// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// Hears the answer of a password login.
package com.bytedance.sdk.account.login.callback.base;

import com.bytedance.sdk.account.api.call.AccountApiResponse;
import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.login.model.LoginResult;

public interface AccountCallback {
    void onSuccess(AccountApiResponse<LoginResult> response);

    void onError(AccountApiResponse<LoginResult> response, int error);

    void onNeedSecureCaptcha(BaseApiResponse response);

    void onNeedCaptcha(BaseApiResponse response, String captcha);
}
