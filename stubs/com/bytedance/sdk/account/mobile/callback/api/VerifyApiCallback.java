// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// Hears the answer of a code check.
package com.bytedance.sdk.account.mobile.callback.api;

import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.api.callback.base.AccountCallback;

public abstract class VerifyApiCallback extends AccountCallback<BaseApiResponse> {
}
