// Part of the stand-in network SDK (see LocalServer): one request as a handler reads it: method, path,
// query parameters, form fields (x-www-form-urlencoded bodies), headers and the body as text or JSON.
package com.bytedance.ies.ugc.aweme.network.local;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okio.Buffer;

public final class LocalRequest {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final String method;
    private final HttpUrl url;
    private final Map<String, List<String>> headers;
    private final MediaType contentType;
    private final String body;
    private Map<String, List<String>> form;
    private Map<String, String> pathParams = Collections.emptyMap();

    public LocalRequest(String method, HttpUrl url, Map<String, List<String>> headers, MediaType contentType, String body) {
        this.method = method;
        this.url = url;
        this.headers = headers;
        this.contentType = contentType;
        this.body = body == null ? "" : body;
    }

    static LocalRequest of(Request request) throws IOException {
        String text = null;
        MediaType type = null;
        if (request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            text = buffer.readUtf8();
            type = request.body().contentType();
        }
        Map<String, List<String>> headers = new LinkedHashMap<>();
        for (String name : request.headers().names()) {
            headers.put(name.toLowerCase(), request.headers(name));
        }
        return new LocalRequest(request.method(), request.url(), headers, type, text);
    }

    public String method() {
        return method;
    }

    public HttpUrl url() {
        return url;
    }

    /** The decoded path, e.g. "/aweme/v1/poi/rate/". */
    public String path() {
        StringBuilder path = new StringBuilder();
        for (String segment : url.pathSegments()) {
            path.append('/').append(segment);
        }
        return path.length() == 0 ? "/" : path.toString();
    }

    /** The value of a {name} segment of the registered path. */
    public String pathParam(String name) {
        return pathParams.get(name);
    }

    void setPathParams(Map<String, String> params) {
        pathParams = params;
    }

    public String query(String name) {
        return url.queryParameter(name);
    }

    public List<String> queries(String name) {
        return url.queryParameterValues(name);
    }

    /** A field of an x-www-form-urlencoded body; null when there is none. */
    public String field(String name) {
        List<String> values = fields(name);
        return values.isEmpty() ? null : values.get(0);
    }

    /** Every value of a form field, in order (a list sent as repeated fields). */
    public List<String> fields(String name) {
        List<String> values = form().get(name);
        return values == null ? Collections.emptyList() : values;
    }

    /** A query parameter, else a form field; null when neither is there. */
    public String param(String name) {
        String value = query(name);
        return value != null ? value : field(name);
    }

    public String param(String name, String fallback) {
        String value = param(name);
        return value != null ? value : fallback;
    }

    /** The parameter as an int; the fallback when absent or empty. Not a number: a 400. */
    public int intParam(String name, int fallback) {
        String value = param(name);
        if (value == null || value.isEmpty()) {
            return fallback;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(name + " is not a number: " + value);
        }
    }

    public long longParam(String name, long fallback) {
        String value = param(name);
        if (value == null || value.isEmpty()) {
            return fallback;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(name + " is not a number: " + value);
        }
    }

    /** The parameter, which must be there and not empty (else the server answers 400). */
    public String require(String name) {
        String value = param(name);
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("missing parameter " + name);
        }
        return value;
    }

    public String header(String name) {
        List<String> values = headers.get(name.toLowerCase());
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    public String body() {
        return body;
    }

    /** The body as JSON; JsonNull when it is empty. Not JSON: a 400. */
    public JsonElement json() {
        try {
            return JsonParser.parseString(body);
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("body is not JSON: " + e.getMessage());
        }
    }

    public <T> T body(Type type) {
        try {
            return GSON.fromJson(body, type);
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("body is not a " + type.getTypeName() + ": " + e.getMessage());
        }
    }

    private Map<String, List<String>> form() {
        if (form == null) {
            form = new LinkedHashMap<>();
            boolean isForm = contentType != null && "x-www-form-urlencoded".equals(contentType.subtype());
            if (isForm && !body.isEmpty()) {
                for (String pair : body.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                    String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                    List<String> values = form.get(key);
                    if (values == null) {
                        values = new ArrayList<>();
                        form.put(key, values);
                    }
                    values.add(value);
                }
            }
        }
        return form;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
}
