// Stand-in for the maker's WebP decoder compatibility library (com.ss.android.ugc.webpcompat), which no
// registry serves: the callback that hears decode errors (no decoder here reports any).
package com.ss.android.ugc.webpcompat;

public interface IWebpErrorCallback {
    void onWebpError(int code, String desc);
}
