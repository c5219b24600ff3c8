package com.ss.android.ugc.aweme.im.service.model;

/** A message the IM side sent about something shared to a chat: the kind of item and its text. */
public class IMEventMessage {
    /** What was shared: "poi", "coupon", "aweme" … */
    public String itemType;
    public String text;

    public IMEventMessage(String itemType, String text) {
        this.itemType = itemType;
        this.text = text;
    }
}
