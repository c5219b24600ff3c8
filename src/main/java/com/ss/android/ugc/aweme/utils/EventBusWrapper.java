package com.ss.android.ugc.aweme.utils;

/**
 * The app's event bus under the name the POI detail page posts through: {@link EventBusUtils}.
 */
public final class EventBusWrapper {
    private EventBusWrapper() {
    }

    public static void post(Object event) {
        EventBusUtils.post(event);
    }
}
