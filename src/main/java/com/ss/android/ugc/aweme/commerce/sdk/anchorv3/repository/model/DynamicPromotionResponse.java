package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.api.BaseResponse;

/**
 * The answer of the dynamic promotion request: a goods item with only its fast-changing fields
 * (price, stock, coupons, buy button …) filled, to merge into a cached one.
 */
public class DynamicPromotionResponse extends BaseResponse {

    @SerializedName("promotion")
    private Promotion promotion;

    public Promotion getPromotion() {
        return promotion;
    }

    public void setPromotion(Promotion promotion) {
        this.promotion = promotion;
    }

    /** A success answer that holds the goods item. */
    public boolean isValid() {
        return status_code == 0 && promotion != null;
    }
}
