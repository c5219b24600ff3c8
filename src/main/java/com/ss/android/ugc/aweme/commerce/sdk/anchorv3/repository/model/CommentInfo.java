package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * What buyers said about a goods item: counts by kind, keyword tags and the praise rate.
 */
public class CommentInfo implements Serializable {

    @SerializedName("stats")
    private List<CommentStat> stats;

    @SerializedName("tags")
    private List<CountedItem> tags;

    /** Percent of good comments. */
    @SerializedName("praise_rate")
    private Long praiseRate;

    public List<CommentStat> getStats() {
        return stats;
    }

    public void setStats(List<CommentStat> stats) {
        this.stats = stats;
    }

    public List<CountedItem> getTags() {
        return tags;
    }

    public void setTags(List<CountedItem> tags) {
        this.tags = tags;
    }

    public Long getPraiseRate() {
        return praiseRate;
    }

    public void setPraiseRate(Long praiseRate) {
        this.praiseRate = praiseRate;
    }
}
