// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// The signed-in user as the passport server describes it.
package com.bytedance.sdk.account.user;

import org.json.JSONObject;

public class UserInfo {
    public String userId = "";
    public String secUserId = "";
    public String name = "";
    public String avatarUrl = "";
    public String mobile = "";
    public String sessionKey = "";
    public boolean isNewUser;
    public JSONObject raw;

    public static UserInfo parse(JSONObject data) {
        UserInfo info = new UserInfo();
        info.raw = data;
        info.userId = data.optString("user_id", "");
        info.secUserId = data.optString("sec_user_id", "");
        info.name = data.optString("name", "");
        info.avatarUrl = data.optString("avatar_url", "");
        info.mobile = data.optString("mobile", "");
        info.sessionKey = data.optString("session_key", "");
        info.isNewUser = data.optBoolean("new_user", false);
        return info;
    }
}
