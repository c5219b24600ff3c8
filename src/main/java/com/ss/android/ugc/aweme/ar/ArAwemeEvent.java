/*
 * Subclasses are set up with chained setters, and send logs one event through EventBuilder with
 * enter_from, group_id and author_id params.
 */
package com.ss.android.ugc.aweme.ar;

import com.ss.android.ugc.aweme.app.event.EventBuilder;
import com.ss.android.ugc.aweme.common.EventLogger;
import com.ss.android.ugc.aweme.feed.model.Aweme;

/** An event about a video from a page: its name, the page (enter_from) and the video's ids. */
public abstract class ArAwemeEvent {
    private String eventName;
    private String enterFrom;
    private Aweme aweme;

    public ArAwemeEvent setEventName(String eventName) {
        this.eventName = eventName;
        return this;
    }

    public ArAwemeEvent setEnterFrom(String enterFrom) {
        this.enterFrom = enterFrom;
        return this;
    }

    public ArAwemeEvent setAweme(Aweme aweme) {
        this.aweme = aweme;
        return this;
    }

    public void send() {
        // A null video sends empty ids, while a null enterFrom is kept as a null value in the
        // params.
        EventLogger.logEvent(eventName, EventBuilder.create()
                .put("enter_from", enterFrom)
                .put("group_id", aweme == null ? "" : aweme.getAid())
                .put("author_id", aweme == null ? "" : aweme.getAuthorUid()).params);
    }
}
