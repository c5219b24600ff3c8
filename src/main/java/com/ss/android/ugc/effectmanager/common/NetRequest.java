package com.ss.android.ugc.effectmanager.common;

import java.util.HashMap;
import java.util.Map;

/** One request to the effect platform or a package download: method, url, headers and, once answered, the length of the body. */
public class NetRequest {
    private String httpMethod;
    private String url;
    private Map<String, String> headers = new HashMap<>();
    private Map<String, Object> params;
    private String contentType;
    private long contentLength = -1;

    public NetRequest(String httpMethod, String url) {
        this.httpMethod = httpMethod;
        this.url = url;
    }

    public NetRequest(String url) {
        this("GET", url);
    }

    public String getHttpMethod() {
        return httpMethod;
    }

    public void setHttpMethod(String httpMethod) {
        this.httpMethod = httpMethod;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /** The body's length in bytes as the server gave it, or -1 before the answer or when unknown. */
    public long getContentLength() {
        return contentLength;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    @Override
    public String toString() {
        return httpMethod + " " + url;
    }
}
