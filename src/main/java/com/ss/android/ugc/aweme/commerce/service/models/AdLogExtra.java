/*
 * Ad data of a goods page open: Gson fills the four fields from the snake_case keys named in their
 * annotations, and a key missing from the JSON leaves its field null.
 */
package com.ss.android.ugc.aweme.commerce.service.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The ad data that rides along when a goods page is opened from an ad. */
public class AdLogExtra implements Serializable {

    /**
     * Boxed Long rather than long, so an absent creative or group id reads as null, not 0.
     */
    @SerializedName("creative_id")
    private Long creativeId;

    @SerializedName("log_extra")
    private String logExtra;

    @SerializedName("ad_extra_data")
    private String adExtraData;

    @SerializedName("group_id")
    private Long groupId;

    public Long getCreativeId() {
        return creativeId;
    }

    public void setCreativeId(Long creativeId) {
        this.creativeId = creativeId;
    }

    public String getLogExtra() {
        return logExtra;
    }

    public void setLogExtra(String logExtra) {
        this.logExtra = logExtra;
    }

    public String getAdExtraData() {
        return adExtraData;
    }

    public void setAdExtraData(String adExtraData) {
        this.adExtraData = adExtraData;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }
}
