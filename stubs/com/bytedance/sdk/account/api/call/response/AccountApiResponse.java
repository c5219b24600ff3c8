// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// The linked (VCD) accounts of the signed-in user: b the signed-in user, info the account linked with
// it, description the way that account logs in ("mobile", "toutiao", ...).
package com.bytedance.sdk.account.api.call.response;

import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.ss.android.account.AccountSession;
import com.ss.android.account.b_2;

import org.json.JSONObject;

public class AccountApiResponse extends BaseApiResponse {
    public Object b;
    public AccountSession info;
    public String description;

    @Override
    public void fill(JSONObject answer) {
        super.fill(answer);
        b = user(dataJson().optJSONObject("current_user"));
        info = user(dataJson().optJSONObject("switchable_user"));
        description = dataJson().optString("description", "");
    }

    private static b_2 user(JSONObject json) {
        b_2 user = new b_2();
        return json != null && user.read(json) ? user : null;
    }
}
