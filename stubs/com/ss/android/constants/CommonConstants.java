// Stand-in for the maker's common constants (com.ss.android.constants), which no registry serves.
// The security service's base URL; RetrofitFactory and the pages send every request to the local server whatever the host.
package com.ss.android.constants;

public final class CommonConstants {
    /** Scheme and host of the security (second verification) pages, no final "/". */
    public static final String API_URL_PREFIX_SI = "https://api.example";

    private CommonConstants() {
    }
}
