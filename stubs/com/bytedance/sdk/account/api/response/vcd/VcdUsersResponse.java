// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// The accounts linked across the partner apps: the current one and the one that can be switched to.
package com.bytedance.sdk.account.api.response.vcd;

import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.user.UserInfo;
import com.ss.android.account.AccountSession;

import org.json.JSONObject;

public class VcdUsersResponse extends BaseApiResponse {
    public UserInfo currentUser;
    public UserInfo switchableUser;

    @Override
    public void fill(JSONObject answer) {
        super.fill(answer);
        currentUser = AccountSession.Parser.parse(dataJson().optJSONObject("current_user"));
        switchableUser = AccountSession.Parser.parse(dataJson().optJSONObject("switchable_user"));
    }
}
