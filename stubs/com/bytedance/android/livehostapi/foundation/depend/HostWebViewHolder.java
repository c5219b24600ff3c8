// Stand-in for the live SDK's host API (com.bytedance.android.livehostapi), which no registry serves.
// A web view that the host makes for the live SDK's pages.
package com.bytedance.android.livehostapi.foundation.depend;

import android.webkit.WebView;

public interface HostWebViewHolder {
    WebView getWebView();

    void loadUrl(String url);

    void release();
}
