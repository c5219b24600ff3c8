package com.ss.android.ugc.aweme.feed.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The stream of a live room: its id and the address it plays from. */
public class StreamUrlModel implements Serializable {
    @SerializedName("id")
    private String id;

    @SerializedName("rtmp_pull_url")
    private String rtmpPullUrl;

    public String getId() {
        return id;
    }

    public String getRtmpPullUrl() {
        return rtmpPullUrl;
    }
}
