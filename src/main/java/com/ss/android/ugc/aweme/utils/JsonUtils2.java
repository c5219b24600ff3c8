package com.ss.android.ugc.aweme.utils;

import com.google.gson.Gson;

/**
 * Gson serialisation for event params and bridge replies; null becomes "".
 */
public final class JsonUtils2 {
    private static final Gson GSON = new Gson();

    private JsonUtils2() {
    }

    public static String toJson(Object object) {
        return object == null ? "" : GSON.toJson(object);
    }
}
