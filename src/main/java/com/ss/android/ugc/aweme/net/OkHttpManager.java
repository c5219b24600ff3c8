package com.ss.android.ugc.aweme.net;

import com.bytedance.ies.ugc.aweme.network.local.LocalServer;

import okhttp3.OkHttpClient;

/** The app's one OkHttp client, whose requests are answered by the local server. */
public final class OkHttpManager {
    private static final OkHttpManager INSTANCE = new OkHttpManager();
    private final OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(LocalServer.interceptor()).build();

    private OkHttpManager() {
    }

    public static OkHttpManager getSingleton() {
        return INSTANCE;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
