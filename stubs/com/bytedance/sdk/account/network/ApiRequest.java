// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// One passport request: address, method, form fields and headers. send() hands it to the in-process
// passport server (network.local.LocalServer, where AccountServer answers the passport paths) and
// returns the answer's JSON: {"message": "success"|"error", "data": {...}}. Like the SDK's cookie jar,
// it keeps the session key of the last answer that gave one and sends it with every request.
package com.bytedance.sdk.account.network;

import com.bytedance.ies.ugc.aweme.network.local.LocalRequest;
import com.bytedance.ies.ugc.aweme.network.local.LocalResponse;
import com.bytedance.ies.ugc.aweme.network.local.LocalServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;

public final class ApiRequest {
    /** The header that carries the session key. */
    public static final String SESSION_HEADER = "x-passport-session";
    private static String sessionKey;

    public final String url;
    public final String method;
    public final Map<String, String> params;
    public final Map<String, String> headers;

    ApiRequest(String url, String method, Map<String, String> params, Map<String, String> headers) {
        this.url = url;
        this.method = method;
        this.params = params;
        this.headers = headers;
    }

    /** The server's answer; a transport failure becomes {"message": "error"} with error_code -1. */
    public JSONObject send() {
        HttpUrl httpUrl = HttpUrl.get(url.contains("://") ? url : "https://" + url);
        String body = null;
        if ("GET".equals(method)) {
            HttpUrl.Builder builder = httpUrl.newBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                builder.addQueryParameter(e.getKey(), e.getValue());
            }
            httpUrl = builder.build();
        } else {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(encode(e.getKey())).append('=').append(encode(e.getValue()));
            }
            body = form.toString();
        }
        Map<String, List<String>> headerLists = new LinkedHashMap<>();
        String session = sessionKey();
        if (session != null) {
            headerLists.put(SESSION_HEADER, Collections.singletonList(session));
        }
        for (Map.Entry<String, String> e : headers.entrySet()) {
            headerLists.put(e.getKey().toLowerCase(), Collections.singletonList(e.getValue()));
        }
        LocalResponse response = LocalServer.serve(new LocalRequest(method, httpUrl, headerLists,
                MediaType.get("application/x-www-form-urlencoded"), body));
        try {
            JSONObject json = new JSONObject(response.bodyText());
            if (!json.has("message")) {
                return failure(response.code(), json.optString("status_msg"));
            }
            JSONObject data = json.optJSONObject("data");
            if (data != null && data.has("session_key")) {
                setSessionKey(data.optString("session_key", null));
            }
            return json;
        } catch (JSONException e) {
            return failure(-1, e.getMessage());
        }
    }

    public static synchronized String sessionKey() {
        return sessionKey;
    }

    /** An empty key ends the session (a logout answer gives one). */
    public static synchronized void setSessionKey(String key) {
        sessionKey = key == null || key.isEmpty() ? null : key;
    }

    public static JSONObject failure(int code, String description) {
        try {
            JSONObject data = new JSONObject().put("error_code", code).put("description", description);
            return new JSONObject().put("message", "error").put("data", data);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    public static final class RequestBuilder {
        private String url = "";
        private final Map<String, String> params = new LinkedHashMap<>();
        private final Map<String, String> headers = new LinkedHashMap<>();

        public RequestBuilder url(String url) {
            this.url = url;
            return this;
        }

        /** A null value is left out. */
        public RequestBuilder param(String key, String value) {
            if (key != null && value != null) {
                params.put(key, value);
            }
            return this;
        }

        public RequestBuilder params(Map params) {
            return params(params, null);
        }

        public RequestBuilder params(Map params, Map headers) {
            if (params != null) {
                for (Object e : params.entrySet()) {
                    Map.Entry entry = (Map.Entry) e;
                    param(String.valueOf(entry.getKey()), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
                }
            }
            if (headers != null) {
                for (Object e : headers.entrySet()) {
                    Map.Entry entry = (Map.Entry) e;
                    if (entry.getValue() != null) {
                        this.headers.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                    }
                }
            }
            return this;
        }

        public RequestBuilder build() {
            return this;
        }

        public ApiRequest get() {
            return new ApiRequest(url, "GET", new LinkedHashMap<>(params), new LinkedHashMap<>(headers));
        }

        public ApiRequest post() {
            return new ApiRequest(url, "POST", new LinkedHashMap<>(params), new LinkedHashMap<>(headers));
        }
    }
}
