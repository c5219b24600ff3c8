// Stand-in for the maker's Retrofit fork (com.bytedance.retrofit2.client), which no registry serves.
// The raw HTTP response under an SsResponse: status and headers.
package com.bytedance.retrofit2.client;

import java.util.ArrayList;
import java.util.List;

public final class Response {
    private final int status;
    private final List<Header> headers;

    public Response(int status, List<Header> headers) {
        this.status = status;
        this.headers = new ArrayList<>(headers);
    }

    public int getStatus() {
        return status;
    }

    /** The headers of that name, case-insensitively, in order; null when there is none. */
    public List<Header> headers(String name) {
        List<Header> found = null;
        for (Header header : headers) {
            if (header.getName().equalsIgnoreCase(name)) {
                if (found == null) {
                    found = new ArrayList<>();
                }
                found.add(header);
            }
        }
        return found;
    }
}
