// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// The passport server's addresses.
package com.bytedance.sdk.account.api;

public final class ApiUrls {
    public static final String HOST = "https://passport.example";

    private ApiUrls() {
    }

    public static final class AccountUrls {
        private AccountUrls() {
        }

        public static String url(String path) {
            return HOST + path;
        }

        /** The login address. */
        public static String hostUrl() {
            return url("/passport/mobile/login/");
        }

        /** The address of registration and third-party binding. */
        public static String apiUrl() {
            return url("/passport/mobile/register/");
        }
    }

    public static final class UserUrls {
        private UserUrls() {
        }

        public static String url(String path) {
            return HOST + path;
        }

        public static String platformUrl() {
            return url("/passport/auth/platform_config/");
        }

        public static String profileUrl() {
            return url("/passport/auth/profile/");
        }

        public static String accountUrl() {
            return url("/passport/auth/account/");
        }
    }
}
