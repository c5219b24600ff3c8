// Stand-in for the maker's page router (com.bytedance.router), which no registry serves.
// Parts register the Activity for each route; buildRoute makes the Intent and opens it.
package com.bytedance.router;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SmartRouter {
    private static final Map<String, Class<? extends Activity>> ROUTES = new ConcurrentHashMap<>();

    private SmartRouter() {
    }

    /**
     * Registers target for route, written as "//poi/detail" or "aweme://poi/detail"; both name the
     * same route. A later registration replaces an earlier one.
     */
    public static void register(String route, Class<? extends Activity> target) {
        ROUTES.put(routeKey(route), target);
    }

    public static SmartRoute buildRoute(Context context, String url) {
        return new SmartRoute(context, url);
    }

    static Class<? extends Activity> find(String url) {
        return url == null ? null : ROUTES.get(routeKey(url));
    }

    /**
     * "aweme://music/detail/?id=1" and "//music/detail" both give "//music/detail": the scheme,
     * the query and a trailing slash are dropped. Web addresses keep their scheme.
     */
    static String routeKey(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost() == null ? "" : uri.getHost();
        String path = uri.getPath() == null ? "" : uri.getPath();
        while (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        String key = "//" + host + path;
        if ("http".equals(scheme) || "https".equals(scheme)) {
            key = scheme + ":" + key;
        }
        return key;
    }
}
