package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.api.BaseResponse;
import java.util.List;

/**
 * The answer of the promotion pack request: the goods items asked for and the page style to show
 * them in. It is cached by request; lastUpdateTime (SystemClock.elapsedRealtime, set when it
 * arrives) tells how old it is.
 */
public class Promotion2 extends BaseResponse {

    @SerializedName("promotions")
    private List<Promotion> promotions;

    @SerializedName("page_style")
    private Integer pageStyle;

    private transient long lastUpdateTime;

    public List<Promotion> getPromotions() {
        return promotions;
    }

    public void setPromotions(List<Promotion> promotions) {
        this.promotions = promotions;
    }

    public Integer getPageStyle() {
        return pageStyle;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    /** The server's message, shown when the answer is not valid. */
    public String getMessage() {
        return status_msg;
    }

    /** A success answer that holds at least one goods item. */
    public boolean isValid() {
        return status_code == 0 && promotions != null && !promotions.isEmpty();
    }
}
