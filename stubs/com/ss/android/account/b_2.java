// Stand-in for the maker's account SDK (com.ss.android.account), which no registry serves.
// The signed-in user of this app's own account system, with its obfuscated fields: a the user id,
// o the name, r the screen name, q the avatar url, U the app id.

package com.ss.android.account;

import org.json.JSONObject;

public class b_2 extends com.bytedance.sdk.account.l.a_2 {
    public String a = "";
    public String o = "";
    public String r = "";
    public String q = "";
    public int U;

    @Override
    public boolean read(JSONObject json) {
        if (!super.read(json)) {
            return false;
        }
        a = userId;
        o = name;
        r = screenName;
        q = avatarUrl;
        U = appId;
        return true;
    }
}
