// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// Hears the answer of one passport request (onSuccess / onError with its code).
package com.bytedance.sdk.account.api.callback.auth;

import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.api.callback.base.AccountCallback;

public abstract class AuthorizeVcdCallback extends AccountCallback<BaseApiResponse> {
}
