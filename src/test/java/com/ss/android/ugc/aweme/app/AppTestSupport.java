package com.ss.android.ugc.aweme.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.function.BooleanSupplier;

/** What the part app's tests share: waiting on background work, and a small file server on loopback. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /** Runs the main looper until the condition holds (background threads post to it), at most 10 s. */
    public static void idleUntil(BooleanSupplier condition) {
        idleUntil("condition", condition);
    }

    /** The one wait of all the parts' tests: main looper runs until done holds, else fails after 10 s. */
    public static void idleUntil(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The launcher entry with this label. */
    public static LauncherActivity.Entry entry(String label) {
        for (LauncherActivity.Entry entry : LauncherActivity.ENTRIES) {
            if (entry.label.equals(label)) {
                return entry;
            }
        }
        throw new AssertionError("no launcher entry " + label);
    }

    /** Starts the screen of the launcher entry with this label, with the entry's arguments, as a tap on it does. */
    @SuppressWarnings("unchecked")
    public static <A extends android.app.Activity> A launchEntry(String label) {
        LauncherActivity.Entry entry = entry(label);
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), entry.screen);
        if (entry.arguments != null) {
            intent.putExtras(entry.arguments);
        }
        return (A) org.robolectric.Robolectric.buildActivity(entry.screen, intent).setup().get();
    }

    /** The first TextView under root (a shown one, if shownOnly) whose text is the given one; null when none. */
    public static android.widget.TextView findText(android.view.View root, String text, boolean shownOnly) {
        if (root instanceof android.widget.TextView && (!shownOnly || root.isShown())
                && text.contentEquals(((android.widget.TextView) root).getText())) {
            return (android.widget.TextView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.widget.TextView found = findText(group.getChildAt(i), text, shownOnly);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Serves body at /file on loopback (any other path: 404); stop() it after the test. */
    public static HttpServer serve(byte[] body) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            boolean found = "/file".equals(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (found) {
                    out.write(body);
                }
            }
        });
        server.start();
        return server;
    }

    /** Clicks the launcher's first entry for the screen and starts that screen with the entry's intent. */
    public static <T extends android.app.Activity> T openFromLauncher(Class<T> screen) {
        LauncherActivity launcher = org.robolectric.Robolectric.setupActivity(LauncherActivity.class);
        int entry = -1;
        for (int i = LauncherActivity.ENTRIES.size() - 1; i >= 0; i--) {
            if (LauncherActivity.ENTRIES.get(i).screen == screen) {
                entry = i;
            }
        }
        android.widget.ListView entries = (android.widget.ListView) ((android.view.ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
        entries.performItemClick(null, entry, entry);
        return org.robolectric.Robolectric.buildActivity(screen, shadowOf(launcher).getNextStartedActivity()).setup().get();
    }

    public static String url(HttpServer server, String path) {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + path;
    }

    /** The app's web page for url, opened by the app's scheme (aweme://webview/?url=...). */
    @SuppressWarnings("unchecked")
    public static <A extends android.app.Activity> A openWebPage(String url) {
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW,
                android.net.Uri.parse("aweme://webview/?url=" + android.net.Uri.encode(url)));
        return (A) org.robolectric.Robolectric.buildActivity(com.ss.android.ugc.aweme.crossplatform.activity.CrossPlatformActivity.class, intent).setup().get();
    }

    /** The page calls method through the JS interface its WebView gave it, with callback id "cb1"; returns the WebView. */
    public static android.webkit.WebView callBridge(android.app.Activity page, String method, String params) {
        android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        android.webkit.WebView web = (android.webkit.WebView) root.getChildAt(root.getChildCount() - 1);
        ((com.bytedance.ies.g.a.a_2) shadowOf(web).getJavascriptInterface(com.bytedance.ies.g.a.a_2.INTERFACE_NAME)).call(method, "cb1", params);
        shadowOf(Looper.getMainLooper()).idle();
        return web;
    }

    /** The last message the bridge handed the page's JS (an answer or an event), or null. */
    public static org.json.JSONObject lastBridgeMessage(android.webkit.WebView web) throws org.json.JSONException {
        String js = shadowOf(web).getLastEvaluatedJavascript();
        return js == null ? null : new org.json.JSONObject(js.substring(js.indexOf('(') + 1, js.lastIndexOf(')')));
    }
}
