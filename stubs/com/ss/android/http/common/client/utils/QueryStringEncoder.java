// Stand-in for the maker's HTTP library (com.ss.android.http), which no registry serves: writes query
// parameters as "name=value&name=value", each part URL-encoded in the given charset.
package com.ss.android.http.common.client.utils;

import com.ss.android.http.client.message.QueryParam;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public final class QueryStringEncoder {
    private QueryStringEncoder() {
    }

    public static String encode(List<? extends QueryParam> params, String charset) {
        StringBuilder out = new StringBuilder();
        for (QueryParam param : params) {
            if (out.length() > 0) {
                out.append('&');
            }
            out.append(encodePart(param.getName(), charset)).append('=').append(encodePart(param.getValue(), charset));
        }
        return out.toString();
    }

    private static String encodePart(String text, String charset) {
        try {
            return text == null ? "" : URLEncoder.encode(text, charset);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(charset, e);
        }
    }
}
