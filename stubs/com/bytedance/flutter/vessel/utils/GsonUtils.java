// Stand-in for the maker's Flutter container SDK (vessel), which no registry serves. JSON helpers.
package com.bytedance.flutter.vessel.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class GsonUtils {
    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    public static boolean isNotNull(JsonElement element) {
        return element != null && !element.isJsonNull();
    }

    /** A JSON object as a map of its members; null for anything else. */
    public static Map<String, Object> fromJsonToMap(JsonElement element) {
        if (element == null || !element.isJsonObject()) {
            return null;
        }
        return GSON.fromJson(element, new TypeToken<Map<String, Object>>() { }.getType());
    }
}
