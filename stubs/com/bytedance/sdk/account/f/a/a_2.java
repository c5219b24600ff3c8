// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// The payload of a phone binding: m the whole answer.
package com.bytedance.sdk.account.f.a;

import org.json.JSONObject;

public class a_2 {
    public JSONObject m;

    public a_2(JSONObject answer) {
        m = answer;
    }
}
