// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// The carrier one-key service: a token for the number of the device's SIM card.
package com.bytedance.sdk.account.request.api;

import android.os.Bundle;

import com.bytedance.sdk.account.request.model.ResultListener;

public interface OneKeyLoginService {
    /** The listener hears a Bundle with access_token and net_type, or an ApiError of kind 2. */
    void getToken(ResultListener listener);

    /** The SIM's number masked ("138****8000") under "mobile" and its carrier under "from"; null without SIM. */
    Bundle getPhoneInfo();
}
