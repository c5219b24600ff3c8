// Stand-in for the maker's web JS-bridge SDK (com.bytedance.ies.g), which no registry serves: the
// bridge of one WebView under its obfuscated name (g.a.a). a(callbackId, result) answers a page's call
// by handing the result to the page's callback.
package com.bytedance.ies.g.a;

import android.webkit.WebView;

import org.json.JSONObject;

public class a_2 {
    private final WebView webView;

    public a_2(WebView webView) {
        this.webView = webView;
    }

    public void a(String callbackId, JSONObject result) {
        if (webView == null || callbackId == null) {
            return;
        }
        JSONObject message = new JSONObject();
        try {
            message.put("__callback_id", callbackId);
            message.put("__params", result);
        } catch (org.json.JSONException e) {
            return;
        }
        webView.evaluateJavascript("window.JSBridge && JSBridge._handleMessageFromApp(" + message + ")", null);
    }
}
