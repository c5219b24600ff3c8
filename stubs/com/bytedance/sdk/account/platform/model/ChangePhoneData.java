// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// The payload of a mobile change: the whole answer.
package com.bytedance.sdk.account.platform.model;

import org.json.JSONObject;

public class ChangePhoneData {
    public JSONObject rawResult;

    public ChangePhoneData(JSONObject answer) {
        rawResult = answer;
    }
}
