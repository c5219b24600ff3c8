package com.util.json;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class JsonUtils {
    private JsonUtils() {
    }

    /** The JSON object the text holds; null when it holds none. */
    public static JsonObject parseObject(String text) {
        try {
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
