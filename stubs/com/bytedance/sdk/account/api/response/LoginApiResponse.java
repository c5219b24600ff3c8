// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// The answer of a login: the user and the whole answer.
package com.bytedance.sdk.account.api.response;

import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.user.UserInfo;
import com.ss.android.account.AccountSession;

import org.json.JSONObject;

public class LoginApiResponse extends BaseApiResponse {
    public UserInfo userInfo;
    public JSONObject jsonResult;

    @Override
    public void fill(JSONObject answer) {
        super.fill(answer);
        jsonResult = answer;
        if (success) {
            userInfo = AccountSession.Parser.parse(answer);
        }
    }
}
