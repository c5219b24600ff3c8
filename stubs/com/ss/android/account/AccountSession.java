// Stand-in for the maker's account SDK (com.ss.android.account), which no registry serves.
// A signed-in session as the passport server describes it: the user's ids, name, avatar, mobile and
// session key. The parsers read a passport answer ({"message": "success", "data": {...}}) or its data.

package com.ss.android.account;

import com.bytedance.sdk.account.user.UserInfo;

import org.json.JSONObject;

public class AccountSession {
    public String userId = "";
    public String secUserId = "";
    public String name = "";
    public String avatarUrl = "";
    public String mobile = "";
    public String sessionKey = "";
    public boolean isNewUser;
    public boolean isRegister;
    public String screenName = "";
    public String userKey = "";
    public String extraInfo = "";
    public int appId;
    public JSONObject raw = new JSONObject();

    /** Fills the fields from the answer's data (or the data itself); false when there is no user id. */
    public boolean read(JSONObject json) {
        JSONObject data = json != null && json.optJSONObject("data") != null ? json.optJSONObject("data") : json;
        if (data == null || data.optString("user_id", "").isEmpty()) {
            return false;
        }
        raw = data;
        userId = data.optString("user_id", "");
        secUserId = data.optString("sec_user_id", "");
        name = data.optString("name", "");
        screenName = name;
        userKey = data.optString("user_key", "");
        extraInfo = data.optString("extra_info", "");
        appId = data.optInt("app_id", 0);
        avatarUrl = data.optString("avatar_url", "");
        mobile = data.optString("mobile", "");
        sessionKey = data.optString("session_key", "");
        isNewUser = data.optBoolean("new_user", false);
        isRegister = isNewUser;
        return true;
    }

    /** null when the answer carries no user. */
    static UserInfo parseUser(JSONObject json) {
        UserInfo info = new UserInfo();
        return info.read(json) ? info : null;
    }

    public static class Parser {
        public static UserInfo parse(JSONObject json) {
            return parseUser(json);
        }
    }

    public static class UserParser {
        public static UserInfo parse(JSONObject json) {
            return parseUser(json);
        }
    }

    public static class SessionParser {
        public static UserInfo parse(JSONObject json) {
            return parseUser(json);
        }
    }
}
