package com.ss.android.ugc.aweme.feed.event;

/** Posted on the event bus when the user acts on a feed page, so the page knows it is in use: which page. */
public class FeedPageEvent {
    private final String eventType;

    public FeedPageEvent(String eventType) {
        this.eventType = eventType;
    }

    public String getEventType() {
        return eventType;
    }
}
