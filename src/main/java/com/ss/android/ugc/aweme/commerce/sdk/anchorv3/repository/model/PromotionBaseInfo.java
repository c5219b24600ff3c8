/*
 * Carries the core facts of one goods item as Gson reads them from JSON keys. Each field has a
 * getter and a setter, and nothing is computed here. Every field is a boxed or object type, so a
 * key the server leaves out reads back as null rather than zero or false. Callers must null-check
 * status, soldOut and sales before unboxing them.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.model.UrlModel;
import java.io.Serializable;
import java.util.List;

/**
 * What a goods item is: its ids, title, images, price and sale state.
 */
public class PromotionBaseInfo implements Serializable {

    /**
     * The promotion id and productId come from separate keys and are separate values. Both are
     * strings, so compare them with equals, not ==.
     */
    @SerializedName("promotion_id")
    private String promotionId;

    @SerializedName("product_id")
    private String productId;

    /** Where the goods come from (the shop platform), as a code. */
    @SerializedName("promotion_source")
    private Integer promotionSource;

    /** The same, as the text shown. */
    @SerializedName("promotion_source_text")
    private String promotionSourceText;

    @SerializedName("title")
    private String title;

    /**
     * Image links as UrlModel entries. The list is null or empty when the server sends none, so a
     * first picture may not exist.
     */
    @SerializedName("images")
    private List<UrlModel> images;

    /**
     * A nested price object whose amounts are in cents, as PromotionPrice describes.
     */
    @SerializedName("price")
    private PromotionPrice price;

    /** 2 while on sale. */
    @SerializedName("status")
    private Integer status;

    /**
     * This is boxed, so null means the key was absent. It does not mean the item is in stock.
     */
    @SerializedName("sold_out")
    private Boolean soldOut;

    /** How many were sold. */
    @SerializedName("sales")
    private Long sales;

    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public Integer getPromotionSource() {
        return promotionSource;
    }

    public void setPromotionSource(Integer promotionSource) {
        this.promotionSource = promotionSource;
    }

    public String getPromotionSourceText() {
        return promotionSourceText;
    }

    public void setPromotionSourceText(String promotionSourceText) {
        this.promotionSourceText = promotionSourceText;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<UrlModel> getImages() {
        return images;
    }

    public void setImages(List<UrlModel> images) {
        this.images = images;
    }

    public PromotionPrice getPrice() {
        return price;
    }

    public void setPrice(PromotionPrice price) {
        this.price = price;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Boolean getSoldOut() {
        return soldOut;
    }

    public void setSoldOut(Boolean soldOut) {
        this.soldOut = soldOut;
    }

    public Long getSales() {
        return sales;
    }

    public void setSales(Long sales) {
        this.sales = sales;
    }
}
