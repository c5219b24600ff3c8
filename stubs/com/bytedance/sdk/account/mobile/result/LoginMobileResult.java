// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// The payload of a mobile request: the user it signed in (if any) and the whole answer.
package com.bytedance.sdk.account.mobile.result;

import com.bytedance.sdk.account.user.UserInfo;
import com.ss.android.account.AccountSession;

import org.json.JSONObject;

public class LoginMobileResult {
    public UserInfo mUserInfo;
    public JSONObject jsonResult;

    public LoginMobileResult(JSONObject answer) {
        jsonResult = answer;
        mUserInfo = AccountSession.Parser.parse(answer);
    }
}
