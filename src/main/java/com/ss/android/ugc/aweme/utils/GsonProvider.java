/*
 * Keeps one default-configured Gson in a singleton that is created eagerly and reached through
 * get, then getGson.
 */
package com.ss.android.ugc.aweme.utils;

import com.google.gson.Gson;

/** The app's one Gson. */
public final class GsonProvider {
    private static final GsonProvider INSTANCE = new GsonProvider();
    private final Gson gson = new Gson();

    private GsonProvider() {
    }

    public static GsonProvider get() {
        return INSTANCE;
    }

    public Gson getGson() {
        return gson;
    }
}
