/*
 * Holds a video's counters as Gson reads them from its statistics object, with plain getters and
 * setters. A missing key leaves a count at 0.
 */
package com.ss.android.ugc.aweme.feed.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A video's counts. */
public class AwemeStatistics implements Serializable {
    /**
     * Read from the key aweme_id; nothing here checks it against the owning Aweme's aid.
     */
    @SerializedName("aweme_id")
    private String aid;

    /**
     * A long, so counts past Integer.MAX_VALUE fit. StaggeredGridTimeLineViewHolder shows it as
     * the like count, and 0 when statistics is null.
     */
    @SerializedName("digg_count")
    private long diggCount;

    @SerializedName("comment_count")
    private long commentCount;

    @SerializedName("collect_count")
    private long collectCount;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public long getDiggCount() {
        return diggCount;
    }

    public void setDiggCount(long diggCount) {
        this.diggCount = diggCount;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public long getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(long collectCount) {
        this.collectCount = collectCount;
    }
}
