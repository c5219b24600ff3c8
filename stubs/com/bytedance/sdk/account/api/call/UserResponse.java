// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// A passport answer that carries the signed-in user.
package com.bytedance.sdk.account.api.call;

import com.bytedance.sdk.account.user.UserInfo;

public class UserResponse extends BaseApiResponse {
    public UserInfo userInfo;

    @Override
    public void fill(org.json.JSONObject answer) {
        super.fill(answer);
        if (success) {
            userInfo = UserInfo.parse(data());
        }
    }
}
