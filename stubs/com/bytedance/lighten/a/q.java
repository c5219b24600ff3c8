// Stand-in for the lighten image library's entry point (com.bytedance.lighten.a, obfuscated), which no registry serves.
// Starts an image request (t) from a URL, a list of URLs (or a UrlListSource), a URI, a file or a
// drawable resource.
package com.bytedance.lighten.a;

import android.net.Uri;

import com.bytedance.lighten.core.model.UrlListSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class q {
    private q() {
    }

    public static t a(String url) {
        return new t(url == null ? Collections.emptyList() : Collections.singletonList(Uri.parse(url)));
    }

    /** The URLs are tried in order until one loads (a model's URL list, e.g. its CDN mirrors). */
    public static t a(List<String> urls) {
        List<Uri> uris = new ArrayList<>();
        if (urls != null) {
            for (String url : urls) {
                if (url != null && !url.isEmpty()) {
                    uris.add(Uri.parse(url));
                }
            }
        }
        return new t(uris);
    }

    public static t a(UrlListSource source) {
        return a(source != null ? source.getUrls() : null);
    }

    public static t a(Uri uri) {
        return new t(uri == null ? Collections.emptyList() : Collections.singletonList(uri));
    }

    public static t a(File file) {
        return new t(file == null ? Collections.emptyList() : Collections.singletonList(Uri.fromFile(file)));
    }

    /** A drawable of the app's resources. */
    public static t a(int resId) {
        return new t(Collections.singletonList(new Uri.Builder().scheme("res").path(String.valueOf(resId)).build()));
    }
}
