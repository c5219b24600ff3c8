// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// Hears the answer of a login in a trusted environment.
package com.bytedance.sdk.account.callbacks.mobile.login;

import com.bytedance.sdk.account.api.call.UserResponse;
import com.bytedance.sdk.account.api.callback.base.AccountCallback;

public abstract class TrustedEnvLoginCallback extends AccountCallback<UserResponse> {
}
