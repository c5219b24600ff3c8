/*
 * Gson-mapped comment section of a goods item: each field is read from the JSON key in its
 * SerializedName and stays null when the key is missing, so callers check each getter for null.
 * The class holds data only and nothing links its stats, tags and comments.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.comment.model.PromotionProductCommentDTO;
import java.io.Serializable;
import java.util.List;

/**
 * What buyers said about a goods item: counts by kind, keyword tags, the praise rate and the first
 * comments.
 */
public class CommentInfo implements Serializable {

    /**
     * One entry per comment kind, each with its own count and caption.
     */
    @SerializedName("stats")
    private List<CommentStat> stats;

    @SerializedName("tags")
    private List<CountedItem> tags;

    @SerializedName("comments")
    private List<PromotionProductCommentDTO> comments;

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

    /**
     * Null when the answer had no praise_rate; the boxed Long keeps a missing rate apart from 0.
     */
    public Long getPraiseRate() {
        return praiseRate;
    }

    public void setPraiseRate(Long praiseRate) {
        this.praiseRate = praiseRate;
    }

    public List<PromotionProductCommentDTO> getComments() {
        return comments;
    }

    public void setComments(List<PromotionProductCommentDTO> comments) {
        this.comments = comments;
    }
}
