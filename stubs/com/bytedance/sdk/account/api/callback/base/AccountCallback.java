// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// Hears one passport answer split into success and error (with the error code).
package com.bytedance.sdk.account.api.callback.base;

import com.bytedance.sdk.account.api.call.ApiCallback;
import com.bytedance.sdk.account.api.call.BaseApiResponse;

public abstract class AccountCallback<T extends BaseApiResponse> extends ApiCallback<T> {
    public abstract void onSuccess(T response);

    public abstract void onError(T response, int error);

    @Override
    public void onResponse(T response) {
        if (response.success) {
            onSuccess(response);
        } else {
            onError(response, response.error);
        }
    }
}
