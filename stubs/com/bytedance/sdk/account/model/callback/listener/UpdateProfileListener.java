// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// Hears a session request made with a carrier token.
package com.bytedance.sdk.account.model.callback.listener;

import com.bytedance.sdk.account.api.call.AccountApiResponse;
import com.bytedance.sdk.account.model.data.UpdateProfileParams;

public interface UpdateProfileListener {
    void onSuccess(AccountApiResponse<UpdateProfileParams> data);

    void onError(AccountApiResponse<UpdateProfileParams> data, int action);
}
