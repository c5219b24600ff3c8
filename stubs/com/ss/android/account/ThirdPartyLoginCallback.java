// Stand-in for the maker's account SDK (com.ss.android.account), which no registry serves.
// Hears a third-party login: success, a failure with the data of a trusted device, or a failure.

package com.ss.android.account;

import com.bytedance.sdk.account.api.call.UserResponse;

public abstract class ThirdPartyLoginCallback {
    public abstract void onLoginSuccess(UserResponse response);

    public abstract void onLoginErrorWithData(UserResponse response, String trustSdkUid, String trustAuthType, String trustQuickPlatform);

    public abstract void onLoginError(UserResponse response);
}
