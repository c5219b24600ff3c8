/*
 * Three boxed Long amounts that Gson reads from a goods item's price JSON. There are plain getters
 * and setters and no arithmetic. Absent keys read back as null.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Prices of a goods item, in cents: the range over its SKUs and the market price.
 */
public class PromotionPrice implements Serializable {

    /**
     * With one SKU, or SKUs at equal prices, min and max are the same. A value of 1999 here means
     * 19.99 in the currency unit.
     */
    @SerializedName("min_price")
    private Long minPrice;

    @SerializedName("max_price")
    private Long maxPrice;

    @SerializedName("market_price")
    private Long marketPrice;

    public Long getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(Long minPrice) {
        this.minPrice = minPrice;
    }

    public Long getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(Long maxPrice) {
        this.maxPrice = maxPrice;
    }

    public Long getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(Long marketPrice) {
        this.marketPrice = marketPrice;
    }
}
