// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// The verification page's JS bridge: the page reports its outcome through it, which ends the page
// and reaches the manager's result listener (0 success, else the page's error code).
package com.bytedance.sdk.account.twice_verify.bridge;

import android.app.Activity;
import android.webkit.WebView;

import com.bytedance.sdk.account.twice_verify.TwiceVerifyManager;
import com.bytedance.sdk.bridge.js.JsBridgeManager;

public class TwiceVerifyJsBridge {
    public WebView webView;
    public Activity activity;

    public TwiceVerifyJsBridge(WebView webView, Activity activity) {
        this.webView = webView;
        this.activity = activity;
        JsBridgeManager.INSTANCE.registerJsBridgeWithWebView(this, webView);
    }

    /** The page's "verify result" call. */
    public void onVerifyResult(int code, String message) {
        if (activity != null) {
            activity.finish();
        }
        TwiceVerifyManager.TwiceVerifyResultListener listener = TwiceVerifyManager.getInstance().resultListener;
        if (listener != null) {
            listener.onResult(code, message);
        }
    }
}
