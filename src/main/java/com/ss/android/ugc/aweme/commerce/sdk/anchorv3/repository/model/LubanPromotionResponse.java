package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.api.BaseResponse;

/** The answer of the Luban (ad landing) promotion request: the one goods item of the ad. */
public class LubanPromotionResponse extends BaseResponse {

    @SerializedName("promotion")
    private Promotion promotion;

    public Promotion getPromotion() {
        return promotion;
    }

    public void setPromotion(Promotion promotion) {
        this.promotion = promotion;
    }

    /** The server's message, shown when the answer is not valid. */
    public String getMessage() {
        return status_msg;
    }

    /** A success answer that holds the goods item. */
    public boolean isValid() {
        return status_code == 0 && promotion != null;
    }
}
