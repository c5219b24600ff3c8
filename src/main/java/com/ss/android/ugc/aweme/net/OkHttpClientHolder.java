package com.ss.android.ugc.aweme.net;

import okhttp3.OkHttpClient;

/** Hands out the app's one OkHttp client (OkHttpManager's), for the code that asks for it by this name. */
public final class OkHttpClientHolder {
    private static final OkHttpClientHolder INSTANCE = new OkHttpClientHolder();

    private OkHttpClientHolder() {
    }

    public static OkHttpClientHolder getInstance() {
        return INSTANCE;
    }

    public OkHttpClient getClient() {
        return OkHttpManager.getSingleton().getOkHttpClient();
    }
}
