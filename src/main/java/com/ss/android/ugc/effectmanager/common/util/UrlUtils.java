/*
 * Appends parameters to an address as a URL-encoded query; appendQueryParams is the same call
 * under another name.
 */
package com.ss.android.ugc.effectmanager.common.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public final class UrlUtils {
    private UrlUtils() {
    }

    /** The address with the parameters as its query. */
    public static String buildUrl(Map<String, String> params, String url) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        // Joins with '&' when the address already has a query, else starts one with '?'.
        StringBuilder builder = new StringBuilder(url).append(url.contains("?") ? '&' : '?');
        boolean first = true;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Null values are skipped; if all are null, the result ends with the bare '?' or '&'
            // appended above.
            if (entry.getValue() == null) {
                continue;
            }
            if (!first) {
                builder.append('&');
            }
            first = false;
            try {
                // Example: {q: "a b"} on /list gives /list?q=a+b, as URLEncoder turns a space into
                // '+'.
                builder.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return builder.toString();
    }

    /** The same as buildUrl, under the name the used-sticker task calls. */
    public static String appendQueryParams(Map<String, String> params, String url) {
        return buildUrl(params, url);
    }
}
