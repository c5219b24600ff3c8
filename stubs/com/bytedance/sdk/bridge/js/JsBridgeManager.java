// Stand-in for the maker's JS bridge SDK (com.bytedance.sdk.bridge.js), which no registry serves:
// the bridges registered on each WebView.
package com.bytedance.sdk.bridge.js;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class JsBridgeManager {
    public static final JsBridgeManager INSTANCE = new JsBridgeManager();

    private final Map<WebView, List<Object>> bridges = new WeakHashMap<>();

    private JsBridgeManager() {
    }

    public synchronized void registerJsBridgeWithWebView(Object bridge, WebView webView) {
        List<Object> list = bridges.get(webView);
        if (list == null) {
            list = new ArrayList<>();
            bridges.put(webView, list);
        }
        list.add(bridge);
    }

    public synchronized void unregisterJsBridgeWithWebView(Object bridge, WebView webView) {
        List<Object> list = bridges.get(webView);
        if (list != null) {
            list.remove(bridge);
        }
    }

    public synchronized List<Object> bridgesOf(WebView webView) {
        List<Object> list = bridges.get(webView);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }
}
