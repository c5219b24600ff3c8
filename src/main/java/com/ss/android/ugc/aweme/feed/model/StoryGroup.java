package com.ss.android.ugc.aweme.feed.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The friend's story folder a video belongs to: its id and how many videos it holds. */
public class StoryGroup implements Serializable {
    @SerializedName("folder_id")
    private String folderId;
    @SerializedName("total")
    private int total;

    public String getFolderId() {
        return folderId;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
