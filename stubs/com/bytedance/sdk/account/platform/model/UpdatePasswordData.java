// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// The payload of a password change: the whole answer.
package com.bytedance.sdk.account.platform.model;

import org.json.JSONObject;

public class UpdatePasswordData {
    public JSONObject rawResult;

    public UpdatePasswordData(JSONObject answer) {
        rawResult = answer;
    }
}
