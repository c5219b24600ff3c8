// Part of the stand-in network SDK (see RetrofitFactory): the in-process replacement of the app's
// servers. Every request of RetrofitFactory's clients ends here; it goes to the handler registered for
// its path, which computes the answer from the request and its data (see LocalData). A path with no
// handler gets a 404 with a JSON error; a handler that throws gets a 400 (IllegalArgumentException,
// e.g. LocalRequest.require) or a 500, with a JSON error too.
package com.bytedance.ies.ugc.aweme.network.local;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Interceptor;

public final class LocalServer {
    /** Answers the requests of one path. */
    public interface Handler {
        LocalResponse handle(LocalRequest request) throws Exception;
    }

    private static final Pattern PLACEHOLDER = Pattern.compile("\\{([^/{}]+)\\}");
    private static final Map<String, Route> ROUTES = new LinkedHashMap<>();

    private LocalServer() {
    }

    /**
     * Serves the path (any host, any method; the handler reads LocalRequest.method() if it cares).
     * A final "/" does not count, and a segment written {name} matches any one segment, which the
     * handler reads with LocalRequest.pathParam(name). A later registration of a path replaces the
     * earlier one; exact paths win over ones with placeholders.
     */
    public static synchronized void register(String path, Handler handler) {
        ROUTES.put(normalize(path), new Route(normalize(path), handler));
    }

    public static synchronized void unregister(String path) {
        ROUTES.remove(normalize(path));
    }

    /** The interceptor that hands OkHttp's requests here, ending them without any network. */
    public static Interceptor interceptor() {
        return chain -> LocalServer.serve(LocalRequest.of(chain.request())).toOkHttp(chain.request());
    }

    public static LocalResponse serve(LocalRequest request) {
        String path = normalize(request.path());
        Route route;
        Map<String, String> pathParams = new LinkedHashMap<>();
        synchronized (LocalServer.class) {
            route = ROUTES.get(path);
            if (route == null) {
                for (Route candidate : new ArrayList<>(ROUTES.values())) {
                    if (candidate.match(path, pathParams)) {
                        route = candidate;
                        break;
                    }
                }
            }
        }
        if (route == null) {
            return LocalResponse.error(404, "no handler for " + request.method() + " " + request.path());
        }
        request.setPathParams(pathParams);
        try {
            LocalResponse response = route.handler.handle(request);
            return response != null ? response : LocalResponse.error(500, "handler of " + path + " gave no answer");
        } catch (IllegalArgumentException e) {
            return LocalResponse.error(400, e.getMessage());
        } catch (Exception e) {
            return LocalResponse.error(500, e.toString());
        }
    }

    private static String normalize(String path) {
        String p = path.startsWith("/") ? path : "/" + path;
        while (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    private static final class Route {
        final Handler handler;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();

        Route(String path, Handler handler) {
            this.handler = handler;
            Matcher m = PLACEHOLDER.matcher(path);
            StringBuilder regex = new StringBuilder();
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(path.substring(last)));
            pattern = names.isEmpty() ? null : Pattern.compile(regex.toString());
        }

        boolean match(String path, Map<String, String> params) {
            if (pattern == null) {
                return false;
            }
            Matcher m = pattern.matcher(path);
            if (!m.matches()) {
                return false;
            }
            for (int i = 0; i < names.size(); i++) {
                params.put(names.get(i), m.group(i + 1));
            }
            return true;
        }
    }
}
