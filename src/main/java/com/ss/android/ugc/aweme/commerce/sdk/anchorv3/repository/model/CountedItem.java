/*
 * Gson-mapped keyword tag: tagName is the text, countNumber the number of comments with it and id
 * the tag's key. The fields are boxed, so an omitted key leaves null, not zero.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A comment keyword tag of a goods item with how many comments carry it.
 */
public class CountedItem implements Serializable {

    @SerializedName("id")
    private Long id;

    /**
     * Read from count_number, not count as in CommentStat.
     */
    @SerializedName("count_number")
    private Long countNumber;

    @SerializedName("tag_name")
    private String tagName;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCountNumber() {
        return countNumber;
    }

    public void setCountNumber(Long countNumber) {
        this.countNumber = countNumber;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
