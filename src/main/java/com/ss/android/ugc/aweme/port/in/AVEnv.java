package com.ss.android.ugc.aweme.port.in;

import android.app.Application;

import com.ss.android.ugc.effectconfig.EffectFetcherHolder;

/** The creation tools' environment: the application (set at start) and the effect models' support. */
public final class AVEnv {
    public static Application application;

    private AVEnv() {
    }

    /** Sets up the effect models' support (its configuration and fetcher) once, before it is used. */
    public static void ensureDownloadableModelSupport() {
        EffectFetcherHolder.INSTANCE.getEffectFetcher(application);
    }
}
