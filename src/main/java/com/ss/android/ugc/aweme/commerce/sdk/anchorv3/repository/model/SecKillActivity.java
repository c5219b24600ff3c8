/*
 * Holds a flash sale's label, piece count, SKU price range and time window as Gson reads them. All
 * fields are boxed, so absent keys stay null. title and count have getters only; the price and
 * time fields also have setters.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A flash sale: its SKU price range (cents) and its time (seconds).
 */
public class SecKillActivity implements Serializable {

    /** The activity's label. */
    @SerializedName("title")
    private String title;

    /** How many pieces are on offer. */
    @SerializedName("count")
    private Long count;

    /**
     * In cents, like PromotionPrice, so a value of 990 means 9.90.
     */
    @SerializedName("sku_min_price")
    private Long skuMinPrice;

    @SerializedName("sku_max_price")
    private Long skuMaxPrice;

    /**
     * In seconds: a begin of 1000 and an end of 4600 span 3600 seconds, which is one hour.
     */
    @SerializedName("begin_time")
    private Long beginTime;

    @SerializedName("end_time")
    private Long endTime;

    public Long getSkuMinPrice() {
        return skuMinPrice;
    }

    public void setSkuMinPrice(Long skuMinPrice) {
        this.skuMinPrice = skuMinPrice;
    }

    public Long getSkuMaxPrice() {
        return skuMaxPrice;
    }

    public void setSkuMaxPrice(Long skuMaxPrice) {
        this.skuMaxPrice = skuMaxPrice;
    }

    public Long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(Long beginTime) {
        this.beginTime = beginTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public String getTitle() {
        return title;
    }

    public Long getCount() {
        return count;
    }
}
