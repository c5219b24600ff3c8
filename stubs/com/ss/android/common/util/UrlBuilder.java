// Stand-in for the maker's common utility SDK (com.ss.android.common.util), which no registry serves.
// Appends query parameters to a url, keeping the query it already has.
package com.ss.android.common.util;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class UrlBuilder {
    private final String url;
    private final List<String[]> params = new ArrayList<>();

    public UrlBuilder(String url) {
        this.url = url == null ? "" : url;
    }

    public UrlBuilder addParam(String key, String value) {
        if (key != null) {
            params.add(new String[]{key, value == null ? "" : value});
        }
        return this;
    }

    public UrlBuilder addParam(String key, int value) {
        return addParam(key, String.valueOf(value));
    }

    public UrlBuilder addParam(String key, long value) {
        return addParam(key, String.valueOf(value));
    }

    /** "a://b?x=1" with ("y", "2 3") gives "a://b?x=1&y=2%203"; a fragment stays at the end. */
    public String build() {
        if (params.isEmpty()) {
            return url;
        }
        int hash = url.indexOf('#');
        String head = hash >= 0 ? url.substring(0, hash) : url;
        String fragment = hash >= 0 ? url.substring(hash) : "";
        StringBuilder out = new StringBuilder(head);
        char separator = head.indexOf('?') >= 0 ? '&' : '?';
        if (head.endsWith("?") || head.endsWith("&")) {
            separator = 0;
        }
        for (String[] param : params) {
            if (separator != 0) {
                out.append(separator);
            }
            out.append(Uri.encode(param[0])).append('=').append(Uri.encode(param[1]));
            separator = '&';
        }
        return out.append(fragment).toString();
    }

    @Override
    public String toString() {
        return build();
    }
}
