// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// Hears the answer of setting a password.
package com.bytedance.sdk.account.api.callback;

import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.api.callback.base.AccountCallback;

public abstract class SetPasswordApiCallback extends AccountCallback<BaseApiResponse> {
}
