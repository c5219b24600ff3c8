// Stand-in for the lighten image library's loader (com.bytedance.lighten.core), which no registry serves.
// Starts a request from a URL.
package com.bytedance.lighten.core;

import com.bytedance.lighten.a.q;
import com.bytedance.lighten.a.t;

public final class ImageLoader {
    private ImageLoader() {
    }

    public static t load(String url) {
        return q.a(url);
    }
}
