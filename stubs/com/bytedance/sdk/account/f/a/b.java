// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// The payload of a phone binding by code: m the whole answer.
package com.bytedance.sdk.account.f.a;

import org.json.JSONObject;

public class b {
    public JSONObject m;

    public b(JSONObject answer) {
        m = answer;
    }
}
