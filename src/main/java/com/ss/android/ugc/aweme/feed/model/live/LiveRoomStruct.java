package com.ss.android.ugc.aweme.feed.model.live;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.feed.model.StreamUrlModel;

import java.io.Serializable;

/** A live room as a feed carries it: its id, title and stream. */
public class LiveRoomStruct implements Serializable {
    @SerializedName("id")
    public long id;

    @SerializedName("title")
    public String title;

    @SerializedName("stream_url")
    public StreamUrlModel streamUrl;

    /** A room that can be played: it has an id and a stream with an id. */
    public static boolean isValid(LiveRoomStruct room) {
        return room != null && room.id != 0 && room.streamUrl != null && room.streamUrl.getId() != null
                && !room.streamUrl.getId().isEmpty();
    }
}
