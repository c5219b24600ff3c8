/*
 * Holds two delivery strings that Gson reads from a goods item's JSON, with getters and setters
 * only. Each is null when its key is absent.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * How a goods item is delivered.
 */
public class PromotionLogistics implements Serializable {

    /** Where it is sent from. */
    @SerializedName("send_from")
    private String sendFrom;

    /**
     * Postage as ready-made text, not as an amount.
     */
    @SerializedName("post_fee_text")
    private String postFeeText;

    public String getSendFrom() {
        return sendFrom;
    }

    public void setSendFrom(String sendFrom) {
        this.sendFrom = sendFrom;
    }

    public String getPostFeeText() {
        return postFeeText;
    }

    public void setPostFeeText(String postFeeText) {
        this.postFeeText = postFeeText;
    }
}
