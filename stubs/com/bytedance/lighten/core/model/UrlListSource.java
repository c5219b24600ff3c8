// Stand-in for the lighten image library's URL-list source (com.bytedance.lighten.core.model), which no registry serves.
// The URLs of one image (mirrors), tried in order.
package com.bytedance.lighten.core.model;

import java.util.ArrayList;
import java.util.List;

public class UrlListSource {
    private final List<String> urls;

    public UrlListSource(List<String> urls) {
        this.urls = urls != null ? new ArrayList<>(urls) : new ArrayList<>();
    }

    public List<String> getUrls() {
        return urls;
    }
}
