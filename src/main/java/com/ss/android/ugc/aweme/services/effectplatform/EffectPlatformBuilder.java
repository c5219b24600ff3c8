package com.ss.android.ugc.aweme.services.effectplatform;

import okhttp3.OkHttpClient;

/** The settings an EffectPlatform2 is built with; callers fill it in EffectPlatformFactory.create's block. */
public class EffectPlatformBuilder {
    private String region;
    private OkHttpClient okHttpClient;

    public String getRegion() {
        return region;
    }

    public EffectPlatformBuilder setRegion(String region) {
        this.region = region;
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public EffectPlatformBuilder setOkHttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
        return this;
    }
}
