package com.ss.android.ugc.aweme.utils;

import com.google.gson.Gson;

/** Gson reading and writing of stored objects; null is written as "". */
public final class JsonUtils {
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static String toJson(Object object) {
        return object == null ? "" : GSON.toJson(object);
    }

    /** Throws JsonSyntaxException for text that is not the class's JSON. */
    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
