package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * The coupons of a goods item.
 */
public class PromotionCoupons implements Serializable {

    /** The labels of the discounts ("200 off 300" …). */
    @SerializedName("coupon_meta_labels")
    private List<String> couponMetaLabels;

    public List<String> getCouponMetaLabels() {
        return couponMetaLabels;
    }

    public void setCouponMetaLabels(List<String> couponMetaLabels) {
        this.couponMetaLabels = couponMetaLabels;
    }
}
