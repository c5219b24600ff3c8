// Stand-in for the maker's web JS-bridge SDK (com.bytedance.ies.g), which no registry serves: a method
// a page can call (g.a.d); call gets the page's request and a result object to fill.
package com.bytedance.ies.g.a;

import org.json.JSONObject;

public interface d {
    void call(h request, JSONObject result) throws Exception;
}
