// Stand-in for the maker's web JS-bridge SDK (com.bytedance.ies.g), which no registry serves: one call
// of a page (g.a.h): c the method name, b the callback id to answer, d its parameters.
package com.bytedance.ies.g.a;

import org.json.JSONObject;

public class h {
    public String c;
    public String b;
    public JSONObject d;

    public h(String method, String callbackId, JSONObject params) {
        c = method;
        b = callbackId;
        d = params;
    }
}
