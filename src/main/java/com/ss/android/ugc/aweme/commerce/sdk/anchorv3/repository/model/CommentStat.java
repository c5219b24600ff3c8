/*
 * Gson-mapped count of one comment kind: id picks the kind, count is its number and caption its
 * label. The boxed Longs stay null when the server omits them.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * How many comments of one kind (id 1: all) a goods item has.
 */
public class CommentStat implements Serializable {

    @SerializedName("id")
    private Long id;

    @SerializedName("count")
    private Long count;

    @SerializedName("caption")
    private String caption;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCount() {
        return count;
    }

    public void setCount(Long count) {
        this.count = count;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }
}
