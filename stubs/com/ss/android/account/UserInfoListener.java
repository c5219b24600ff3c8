// Stand-in for the maker's account SDK (com.ss.android.account), which no registry serves.
// Hears a user-info request.
package com.ss.android.account;

import com.bytedance.sdk.account.api.call.UserResponse;

public interface UserInfoListener {
    void onUserInfo(UserResponse response);
}
