package com.ss.android.ugc.aweme.feed.model;

import androidx.fragment.app.Fragment;

import com.ss.android.ugc.aweme.arch.widgets.base.DataCenter;

/** What a feed page hands each view of a video item when it binds it: the item, the page and its bus. */
public class VideoItemParams {
    public final Aweme aweme;
    /** The page's enter_from (the event type of the item's events). */
    public final String eventType;
    public final Fragment fragment;
    /** The item's key-value bus: the page puts its events (first frame, page selected …) there. */
    public final DataCenter dataCenter;

    public VideoItemParams(Aweme aweme, String eventType, Fragment fragment, DataCenter dataCenter) {
        this.aweme = aweme;
        this.eventType = eventType;
        this.fragment = fragment;
        this.dataCenter = dataCenter;
    }
}
