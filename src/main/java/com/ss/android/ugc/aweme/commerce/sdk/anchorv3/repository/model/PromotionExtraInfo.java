/*
 * Groups the per-viewer extras of a goods item that Gson reads from JSON: links (consult, shop,
 * detail), a visitor count, purchase and favourite flags, and the buy button. Every field is a
 * boxed or object type, so an absent key reads back as null. The consult link, consult type and
 * shop schema have getters but no setters, so they are filled in by Gson rather than by callers.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * What goes with a goods item for the user who looks at it.
 */
public class PromotionExtraInfo implements Serializable {

    /** The goods item's web page. */
    /** The customer service page of the shop, and the law verify type to pass before it opens. */
    @SerializedName("consult_url")
    private String consultUrl;

    /**
     * The verify type that goes with consultUrl. It is boxed, so it is null when the server sends
     * none.
     */
    @SerializedName("consult_type")
    private Integer consultType;

    /** The shop's page. */
    @SerializedName("shop_schema")
    private String shopSchema;

    /**
     * The item's detail link. Unlike consultUrl, it also has a setter.
     */
    @SerializedName("detail_url")
    private String detailUrl;

    /**
     * A boxed count that is null when absent, so unboxing it without a check throws.
     */
    @SerializedName("visitor_count")
    private Long visitorCount;

    /** The merchant's phone numbers (Luban goods). */
    @SerializedName("mobiles")
    private List<String> mobiles;

    /**
     * The getter and setter are named getIsVirtualProduct and setIsVirtualProduct, keeping the
     * field's "is" prefix.
     */
    @SerializedName("is_virtual_product")
    private Boolean isVirtualProduct;

    @SerializedName("already_buy")
    private Boolean alreadyBuy;

    @SerializedName("favorited")
    private Boolean favorited;

    /** Whether buying needs a verify step first. */
    @SerializedName("need_check")
    private Boolean needCheck;

    /**
     * The buy button's setup as the server sends it. It is null when the key is missing.
     */
    @SerializedName("buy_button")
    private BuyButton buyButton;

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public Long getVisitorCount() {
        return visitorCount;
    }

    public void setVisitorCount(Long visitorCount) {
        this.visitorCount = visitorCount;
    }

    public List<String> getMobiles() {
        return mobiles;
    }

    public void setMobiles(List<String> mobiles) {
        this.mobiles = mobiles;
    }

    public Boolean getIsVirtualProduct() {
        return isVirtualProduct;
    }

    public void setIsVirtualProduct(Boolean isVirtualProduct) {
        this.isVirtualProduct = isVirtualProduct;
    }

    public Boolean getAlreadyBuy() {
        return alreadyBuy;
    }

    public void setAlreadyBuy(Boolean alreadyBuy) {
        this.alreadyBuy = alreadyBuy;
    }

    public Boolean getFavorited() {
        return favorited;
    }

    public void setFavorited(Boolean favorited) {
        this.favorited = favorited;
    }

    public Boolean getNeedCheck() {
        return needCheck;
    }

    public void setNeedCheck(Boolean needCheck) {
        this.needCheck = needCheck;
    }

    public BuyButton getBuyButton() {
        return buyButton;
    }

    public void setBuyButton(BuyButton buyButton) {
        this.buyButton = buyButton;
    }

    public String getConsultUrl() {
        return consultUrl;
    }

    public Integer getConsultType() {
        return consultType;
    }

    public String getShopSchema() {
        return shopSchema;
    }
}
