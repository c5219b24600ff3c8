package com.bytedance.sdk.account.request.model;

import android.os.Bundle;

/** Hears a carrier token (access_token, net_type) or the failure to get one. */
public interface ResultListener {
    void onSuccess(Bundle data);

    void onError(BaseError error);
}
