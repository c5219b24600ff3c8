package com.ss.android.ugc.aweme.feed.event;

/** Posted on the event bus when something happens to a feed item: what (type) and with what. */
public class FeedEvent {
    private final int type;
    private final Object param;

    public FeedEvent(int type, Object param) {
        this.type = type;
        this.param = param;
    }

    public int getType() {
        return type;
    }

    public Object getParam() {
        return param;
    }
}
