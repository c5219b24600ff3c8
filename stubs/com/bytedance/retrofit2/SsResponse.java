// Stand-in for the maker's Retrofit fork (com.bytedance.retrofit2), which no registry serves.
// The response of a Call: the converted body (null unless the HTTP code is 2xx) and the raw response.
package com.bytedance.retrofit2;

import com.bytedance.retrofit2.client.Response;

public final class SsResponse<T> {
    private final Response raw;
    private final T body;

    public SsResponse(Response raw, T body) {
        this.raw = raw;
        this.body = body;
    }

    public Response raw() {
        return raw;
    }

    public T body() {
        return body;
    }
}
