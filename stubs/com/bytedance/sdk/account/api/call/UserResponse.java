// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// A passport answer that carries the signed-in user (userInfo, also as data) and, for a third-party
// login that needs a phone first, the profile key to bind it with.
package com.bytedance.sdk.account.api.call;

import com.bytedance.sdk.account.user.UserInfo;
import com.ss.android.account.AccountSession;

import org.json.JSONObject;

public class UserResponse extends BaseApiResponse {
    public UserInfo userInfo;
    public UserInfo data;
    public String profileKey;

    @Override
    public void fill(JSONObject answer) {
        super.fill(answer);
        if (success) {
            userInfo = AccountSession.Parser.parse(answer);
            data = userInfo;
        } else {
            profileKey = dataJson().optString("profile_key", null);
        }
    }
}
