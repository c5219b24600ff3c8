package com.ss.android.ugc.aweme.music.event;

import java.io.Serializable;

/**
 * Posted on the event bus when something is collected (1) or uncollected (0): the item (bean),
 * which kind of page sent it (type) and, optionally, where on the page.
 */
public class CollectEvent {
    public final int collectStatus;
    public final Serializable bean;
    public final int type;
    public final String eventSource;

    public CollectEvent(int collectStatus, Serializable bean, int type) {
        this(collectStatus, bean, type, null);
    }

    public CollectEvent(int collectStatus, Serializable bean, int type, String eventSource) {
        this.collectStatus = collectStatus;
        this.bean = bean;
        this.type = type;
        this.eventSource = eventSource;
    }

    public CollectEvent(long collectStatus, Serializable bean, int type, String eventSource) {
        this((int) collectStatus, bean, type, eventSource);
    }

    public int getCollectState() {
        return collectStatus;
    }
}
