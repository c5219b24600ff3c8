// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// Hears the answer of one passport request (onSuccess / onError with its code).
package com.bytedance.sdk.account.mobile.request.callback;

import com.bytedance.sdk.account.api.call.BaseApiResponse;

public abstract class AccountCallback extends com.bytedance.sdk.account.api.callback.base.AccountCallback<BaseApiResponse> {
}
