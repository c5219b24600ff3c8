// Stand-in for the maker's API constants (com.ss.android.constants), which no registry serves.
// The API server's base URL; RetrofitFactory sends every request to the local server whatever the host.
package com.ss.android.constants;

public final class ApiConfig {
    public static final String API_HOST = "https://api.example";

    private ApiConfig() {
    }
}
