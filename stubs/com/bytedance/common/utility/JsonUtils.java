// Stand-in for the maker's common utility SDK (com.bytedance.common.utility), which no registry serves.
// Null-safe reads from JSON objects.
package com.bytedance.common.utility;

import org.json.JSONObject;

public final class JsonUtils {
    private JsonUtils() {
    }

    /** The string under key, or defaultValue when the object is null or has no such key (JSON null counts as none). */
    public static String queryString(JSONObject json, String key, String defaultValue) {
        if (json == null || key == null || !json.has(key) || json.isNull(key)) {
            return defaultValue;
        }
        return json.optString(key, defaultValue);
    }
}
