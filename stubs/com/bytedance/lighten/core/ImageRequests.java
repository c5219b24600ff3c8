// Stand-in for the lighten image library's request factory (com.bytedance.lighten.core), which no registry serves.
// Starts a request from a URL-list source.
package com.bytedance.lighten.core;

import com.bytedance.lighten.a.q;
import com.bytedance.lighten.a.t;
import com.bytedance.lighten.core.model.UrlListSource;

public final class ImageRequests {
    private ImageRequests() {
    }

    public static t load(UrlListSource source) {
        return q.a(source);
    }
}
