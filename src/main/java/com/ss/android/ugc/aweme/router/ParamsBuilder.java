/*
 * Wraps Uri.Builder so a route URL is built by chaining calls. create, newBuilder and from are the
 * same factory; put, with and withString all add a parameter; build, get and toString all give the
 * result.
 */
package com.ss.android.ugc.aweme.router;

import android.net.Uri;

/**
 * Builds a route URL: a base schema plus query parameters. A null value is left out.
 */
public class ParamsBuilder {
    private final Uri.Builder builder;

    private ParamsBuilder(String url) {
        // A null url starts from an empty Uri, so the result holds only the added query.
        this.builder = Uri.parse(url == null ? "" : url).buildUpon();
    }

    public static ParamsBuilder create(String url) {
        return new ParamsBuilder(url);
    }

    public static ParamsBuilder newBuilder(String url) {
        return new ParamsBuilder(url);
    }

    public static ParamsBuilder from(String url) {
        return new ParamsBuilder(url);
    }

    public ParamsBuilder put(String key, Object value) {
        if (key != null && value != null) {
            // appendQueryParameter encodes both key and value and keeps duplicates, so putting the
            // same key twice adds it twice.
            builder.appendQueryParameter(key, String.valueOf(value));
        }
        return this;
    }

    public ParamsBuilder with(String key, Object value) {
        return put(key, value);
    }

    public ParamsBuilder withString(String key, String value) {
        return put(key, value);
    }

    public String build() {
        return builder.build().toString();
    }

    public String get() {
        return build();
    }

    @Override
    public String toString() {
        return build();
    }
}
