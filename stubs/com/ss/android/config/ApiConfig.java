// Stand-in for the maker's API config (com.ss.android.config), which no registry serves.
// The API server's base URLs; RetrofitFactory sends every request to the local server whatever the host.
package com.ss.android.config;

public final class ApiConfig {
    public static final String API_HOST = "https://api.example";
    public static final String API_URL = API_HOST + "/";
    public static final String BASE_URL = API_HOST;

    private ApiConfig() {
    }
}
