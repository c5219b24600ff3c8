// Stand-in for the maker's web JS-bridge SDK (com.bytedance.ies.g), which no registry serves: the
// bridge of one WebView under its obfuscated name (g.a.a). The page's methods are registered by name
// (register); the WebView gives the bridge to the page as the JS interface INTERFACE_NAME, whose
// call(method, callbackId, params) runs the method on the main thread. a(callbackId, result) answers a
// page's call by handing the result to the page's callback; event(name, params) sends the page an event.
package com.bytedance.ies.g.a;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class a_2 {
    public static final String INTERFACE_NAME = "appBridge";

    private final WebView webView;
    private final Map<String, d> methods = new HashMap<>();

    public a_2(WebView webView) {
        this.webView = webView;
    }

    public void register(String name, d method) {
        methods.put(name, method);
    }

    /** A page's call: the method registered under its name gets it; an unknown name or a failure answers code 0. */
    @JavascriptInterface
    public void call(String method, String callbackId, String params) {
        new Handler(Looper.getMainLooper()).post(() -> {
            d target = methods.get(method);
            try {
                if (target == null) {
                    a(callbackId, new JSONObject().put("code", 0).put("message", "no method " + method));
                    return;
                }
                JSONObject result = new JSONObject();
                target.call(new h(method, callbackId, new JSONObject(TextUtils.isEmpty(params) ? "{}" : params)), result);
                // a method that fills the result answers with it; the others answer by themselves
                if (result.length() > 0) {
                    a(callbackId, result);
                }
            } catch (Exception e) {
                a(callbackId, new JSONObject(Map.of("code", 0, "message", String.valueOf(e.getMessage()))));
            }
        });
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
        send(message);
    }

    public void event(String name, JSONObject params) {
        if (webView != null) {
            send(new JSONObject(Map.of("__msg_type", "event", "__event_id", name, "__params", params)));
        }
    }

    private void send(JSONObject message) {
        webView.evaluateJavascript("window.JSBridge && JSBridge._handleMessageFromApp(" + message + ")", null);
    }
}
