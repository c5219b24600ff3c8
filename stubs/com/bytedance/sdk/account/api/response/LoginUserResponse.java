// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// The answer of a login: the user.
package com.bytedance.sdk.account.api.response;

import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.user.UserInfo;
import com.ss.android.account.AccountSession;

import org.json.JSONObject;

public class LoginUserResponse extends BaseApiResponse {
    public UserInfo userInfo;

    @Override
    public void fill(JSONObject answer) {
        super.fill(answer);
        if (success) {
            userInfo = AccountSession.Parser.parse(answer);
        }
    }
}
