// Part of the stand-in network SDK (see LocalServer): a handler's answer: status, body and headers.
package com.bytedance.ies.ugc.aweme.network.local;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class LocalResponse {
    private static final String JSON = "application/json; charset=utf-8";

    private final int code;
    private final String contentType;
    private final byte[] body;
    private final Headers.Builder headers = new Headers.Builder();

    private LocalResponse(int code, String contentType, byte[] body) {
        this.code = code;
        this.contentType = contentType;
        this.body = body;
    }

    /** 200 with the value as JSON (a JsonElement as it is, anything else through Gson). */
    public static LocalResponse json(Object value) {
        return json(200, value);
    }

    public static LocalResponse json(int code, Object value) {
        String text = value instanceof JsonElement ? value.toString() : LocalRequest.GSON.toJson(value);
        return new LocalResponse(code, JSON, text.getBytes(StandardCharsets.UTF_8));
    }

    public static LocalResponse text(String text) {
        return new LocalResponse(200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /** 200 with these bytes (a file: an image, an archive ...). */
    public static LocalResponse bytes(String contentType, byte[] body) {
        return new LocalResponse(200, contentType, body);
    }

    /** An HTTP error with the JSON body {"status_code": code, "status_msg": message}. */
    public static LocalResponse error(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("status_code", code);
        error.addProperty("status_msg", message);
        return json(code, error);
    }

    /** Adds a response header (e.g. set-cookie). */
    public LocalResponse header(String name, String value) {
        headers.add(name, value);
        return this;
    }

    public int code() {
        return code;
    }

    public String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    Response toOkHttp(Request request) {
        return new Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(code)
                .message(code < 300 ? "OK" : code == 404 ? "Not Found" : code < 500 ? "Bad Request" : "Server Error")
                .headers(headers.build())
                .body(ResponseBody.create(MediaType.get(contentType), body))
                .build();
    }
}
