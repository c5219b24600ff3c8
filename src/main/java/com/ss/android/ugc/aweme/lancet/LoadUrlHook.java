package com.ss.android.ugc.aweme.lancet;

import android.util.Log;

/** Runs before a WebView loads a URL: the URL is logged. */
public final class LoadUrlHook {
    private LoadUrlHook() {
    }

    public static void beforeLoadUrl(String url) {
        Log.d("LoadUrlHook", "load " + url);
    }
}
