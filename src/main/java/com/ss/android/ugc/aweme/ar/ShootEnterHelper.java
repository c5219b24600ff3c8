package com.ss.android.ugc.aweme.ar;

/** Where the next shoot was entered from (a page name), for the recorder's events. */
public final class ShootEnterHelper {
    private static String enterFrom;

    private ShootEnterHelper() {
    }

    public static void setEnterFrom(String from) {
        enterFrom = from;
    }

    public static String getEnterFrom() {
        return enterFrom;
    }
}
