// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// Hears the answer of an action made with a carrier token.
package com.bytedance.sdk.account.api.callback;

import com.bytedance.sdk.account.api.call.BaseApiResponse;

public interface ApiActionListener {
    void onSuccess(BaseApiResponse data);

    void onError(BaseApiResponse data, int action);
}
