// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// Hears one passport answer split into success and error (with the error code). The server of this
// stand-in never asks for a captcha; a captcha callback counts as an error.
package com.bytedance.sdk.account.api.callback.base;

import com.bytedance.sdk.account.api.call.ApiCallback;
import com.bytedance.sdk.account.api.call.BaseApiResponse;

public abstract class AccountCallback<T extends BaseApiResponse> extends ApiCallback<T> {
    public abstract void onSuccess(T response);

    public abstract void onError(T response, int error);

    @SuppressWarnings("unchecked")
    public void onNeedCaptcha(BaseApiResponse response, String captcha) {
        onError((T) response, response != null ? response.error : -1);
    }

    @SuppressWarnings("unchecked")
    public void onNeedSecureCaptcha(BaseApiResponse response) {
        onError((T) response, response != null ? response.error : -1);
    }

    @Override
    public void onResponse(T response) {
        if (response.success) {
            onSuccess(response);
        } else {
            onError(response, response.error);
        }
    }
}
