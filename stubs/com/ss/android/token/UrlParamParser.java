// Stand-in for the maker's token SDK (com.ss.android.token), which no registry serves.
// Reads the query parameters of a URL.
package com.ss.android.token;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

public final class UrlParamParser {
    private UrlParamParser() {
    }

    /** The query parameters in order; null for an empty URL. */
    public static Map<String, String> parseParams(String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        Uri uri = Uri.parse(url);
        Map<String, String> params = new LinkedHashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }
}
