// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// Hears the answer of a mobile login with a code.
package com.bytedance.sdk.account.mobile.callback.api;

import com.bytedance.sdk.account.api.call.AccountApiResponse;
import com.bytedance.sdk.account.api.callback.base.AccountCallback;
import com.bytedance.sdk.account.mobile.response.LoginResponse;

public abstract class LoginApiCallback extends AccountCallback<AccountApiResponse<LoginResponse>> {
}
