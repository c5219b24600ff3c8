// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// The payload of a mobile login with a code: the user and the whole answer (extra).
package com.bytedance.sdk.account.mobile.response;

import com.bytedance.sdk.account.user.UserInfo;
import com.ss.android.account.AccountSession;

import org.json.JSONObject;

public class LoginResponse {
    public UserInfo userInfo;
    public JSONObject extra;

    public LoginResponse(JSONObject answer) {
        extra = answer;
        userInfo = AccountSession.Parser.parse(answer);
    }
}
