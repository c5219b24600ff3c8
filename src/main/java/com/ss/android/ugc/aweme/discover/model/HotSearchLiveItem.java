package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A row of the live ranking: a room on air, its place and how hot it is. */
public class HotSearchLiveItem implements Serializable {
    @SerializedName("room_id")
    public String roomId;

    @SerializedName("title")
    public String title;

    @SerializedName("owner_name")
    public String ownerName;

    @SerializedName("rank")
    public int rank;

    @SerializedName("hot_value")
    public long hotValue;
}
