// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// The payload of a login: the user it signed in (if any) and the whole answer.
package com.bytedance.sdk.account.model.query;

import com.bytedance.sdk.account.user.UserInfo;
import com.ss.android.account.AccountSession;

import org.json.JSONObject;

public class LoginParams {
    public UserInfo mUserInfo;
    public JSONObject jsonResult;

    public LoginParams(JSONObject answer) {
        jsonResult = answer;
        mUserInfo = AccountSession.Parser.parse(answer);
    }
}
