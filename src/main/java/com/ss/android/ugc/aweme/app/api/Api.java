package com.ss.android.ugc.aweme.app.api;

/**
 * The API server. Services are built against these; the network layer answers every request in
 * the app, whatever the host.
 */
public final class Api {
    /** Scheme and host, no final "/". */
    public static final String API_HOST = "https://api.example";
    public static final String BASE_URL = API_HOST;
    /** Put before a server-given path ("/...") to make a full URL. */
    public static final String URL_PREFIX = API_HOST;

    private Api() {
    }
}
