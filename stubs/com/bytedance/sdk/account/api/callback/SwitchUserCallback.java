// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// Hears the answer of one passport request (onSuccess / onError with its code).
package com.bytedance.sdk.account.api.callback;

import com.bytedance.sdk.account.api.call.UserResponse;
import com.bytedance.sdk.account.api.callback.base.AccountCallback;

public abstract class SwitchUserCallback extends AccountCallback<UserResponse> {
}
