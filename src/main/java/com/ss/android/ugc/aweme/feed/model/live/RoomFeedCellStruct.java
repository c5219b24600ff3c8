package com.ss.android.ugc.aweme.feed.model.live;

import com.ss.android.ugc.aweme.follow.presenter.RoomStruct;

import java.io.Serializable;

/** The feed cell of a live aweme: the room it plays. */
public class RoomFeedCellStruct implements Serializable {
    public RoomStruct room;
}
