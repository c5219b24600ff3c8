// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// Hears a profile request made with a carrier token.
package com.bytedance.sdk.account.model.callback.listener;

import com.bytedance.sdk.account.api.call.AccountApiResponse;
import com.bytedance.sdk.account.model.data.ProfileParams;

public interface ProfileListener {
    void onSuccess(AccountApiResponse<ProfileParams> data);

    void onError(AccountApiResponse<ProfileParams> data, int action);
}
