package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import java.io.Serializable;

/** A row of the video ranking: the video, its place and how hot it is. */
public class HotVideoItem implements Serializable {
    @SerializedName("aweme_info")
    public Aweme aweme;

    @SerializedName("rank")
    public int rank;

    @SerializedName("hot_value")
    public long hotValue;
}
