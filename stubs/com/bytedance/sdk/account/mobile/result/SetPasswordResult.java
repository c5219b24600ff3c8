// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// The payload of setting a password: the password set and the whole answer.
package com.bytedance.sdk.account.mobile.result;

import org.json.JSONObject;

public class SetPasswordResult {
    public String password;
    public JSONObject jsonResult;

    public SetPasswordResult(String password, JSONObject answer) {
        this.password = password;
        this.jsonResult = answer;
    }
}
