// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// The payload of a password login: the user and the whole answer.
package com.bytedance.sdk.account.login.model;

import com.bytedance.sdk.account.user.UserInfo;
import com.ss.android.account.AccountSession;

import org.json.JSONObject;

public class LoginResult {
    public UserInfo userInfo;
    public JSONObject rawJson;

    public LoginResult(JSONObject answer) {
        rawJson = answer;
        userInfo = AccountSession.Parser.parse(answer);
    }
}
