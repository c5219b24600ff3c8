package com.ss.android.ugc.aweme.follow.presenter;

import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.model.StreamUrlModel;
import com.ss.android.ugc.aweme.feed.model.live.LiveRoomStruct;

import java.io.Serializable;

/** A live room to play: its id, title and stream, and the aweme it came with. */
public class RoomStruct implements Serializable {
    public long id;
    public String title;
    public StreamUrlModel streamUrl;
    public String awemeId;

    /** The room of a live aweme, built from its room and stream. */
    public static RoomStruct fromAweme(Aweme aweme) {
        RoomStruct struct = new RoomStruct();
        LiveRoomStruct room = aweme.getRoom();
        if (room != null) {
            struct.id = room.id;
            struct.title = room.title;
        }
        struct.streamUrl = aweme.getStreamUrlModel();
        struct.awemeId = aweme.getAid();
        return struct;
    }
}
