// Stand-in for the maker's Flutter container SDK (vessel), which no registry serves. Small helpers.
package com.bytedance.flutter.vessel.utils;

import android.net.Uri;

import java.util.Map;

public final class Utils {
    private Utils() {
    }

    /** The value under key as a string; "" when missing. */
    public static String getSafeStringFromMap(String key, Map<?, ?> map) {
        Object value = map == null ? null : map.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    /** The host of a url; "" when it has none. */
    public static String getDomainFromUrl(String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        return host == null ? "" : host;
    }
}
