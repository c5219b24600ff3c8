package com.ss.android.ugc.aweme.app.constants;

/** Maps a feed page's event type to the request source the comment API takes. */
public final class EventTypeUtils {
    private EventTypeUtils() {
    }

    /** 1: the recommended feed, 2: the followed feed, 3: the nearby feed, 0: any other page. */
    public static int getRequestSource(String eventType) {
        if (eventType == null) {
            return 0;
        }
        switch (eventType) {
            case "homepage_hot":
                return 1;
            case "homepage_follow":
                return 2;
            case "homepage_fresh":
                return 3;
            default:
                return 0;
        }
    }
}
