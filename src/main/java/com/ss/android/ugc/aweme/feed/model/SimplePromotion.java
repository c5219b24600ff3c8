package com.ss.android.ugc.aweme.feed.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.model.UrlModel;
import java.io.Serializable;
import java.util.List;

/** The goods item a video shows, as the feed carries it: ids, title, pictures, price (cents) and sales. */
public class SimplePromotion implements Serializable {

    @SerializedName("promotion_id")
    private String promotionId;

    @SerializedName("product_id")
    private String productId;

    @SerializedName("promotion_source")
    private int promotionSource;

    @SerializedName("long_title")
    private String longTitle;

    @SerializedName("elastic_images")
    private List<UrlModel> elasticImages;

    @SerializedName("price")
    private int price;

    @SerializedName("sales")
    private int sales;

    public String getPromotionId() {
        return promotionId;
    }

    public String getProductId() {
        return productId;
    }

    public int getPromotionSource() {
        return promotionSource;
    }

    public String getLongTitle() {
        return longTitle;
    }

    public List<UrlModel> getElasticImages() {
        return elasticImages;
    }

    public int getPrice() {
        return price;
    }

    public int getSales() {
        return sales;
    }
}
