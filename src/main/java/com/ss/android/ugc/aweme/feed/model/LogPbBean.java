package com.ss.android.ugc.aweme.feed.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The log_pb that the server attaches to a list or item, echoed back in events. */
public class LogPbBean implements Serializable {
    @SerializedName("impr_id")
    private String imprId;

    public String getImprId() {
        return imprId;
    }

    public void setImprId(String imprId) {
        this.imprId = imprId;
    }
}
