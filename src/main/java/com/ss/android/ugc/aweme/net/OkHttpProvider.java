package com.ss.android.ugc.aweme.net;

import okhttp3.OkHttpClient;

/** The app's one OkHttp client (OkHttpManager's), under the name the effect platform's setup asks for. */
public final class OkHttpProvider {
    private static final OkHttpProvider INSTANCE = new OkHttpProvider();

    private OkHttpProvider() {
    }

    public static OkHttpProvider getInstance() {
        return INSTANCE;
    }

    public OkHttpClient getOkHttpClient() {
        return OkHttpManager.getSingleton().getOkHttpClient();
    }
}
