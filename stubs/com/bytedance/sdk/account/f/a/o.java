// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// The payload of a sent code: d the next URL of a follow-up flow, m the whole answer.
package com.bytedance.sdk.account.f.a;

import org.json.JSONObject;

public class o {
    public String d;
    public JSONObject m;

    public o(JSONObject answer) {
        m = answer;
        JSONObject data = answer.optJSONObject("data");
        d = data != null ? data.optString("next_url", "") : "";
    }
}
