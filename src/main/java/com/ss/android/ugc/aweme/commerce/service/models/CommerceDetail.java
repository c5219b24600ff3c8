/*
 * Carries one goods-page open as plain fields whose setters store and getters return values
 * unchanged, with no checks between fields. The three-argument constructor fills only the entry
 * fields; every other field stays null, false or 0 until set, except promotionSource, which starts
 * at the UNKNOWN commodity type. Nothing is derived: each getter returns exactly what its setter,
 * or a constructor, last stored.
 */
package com.ss.android.ugc.aweme.commerce.service.models;

import java.io.Serializable;

/**
 * What the goods preview page needs to open one promotion: which promotion, from where, and the
 * tracking and ad data that the page sends on.
 */
public class CommerceDetail implements Serializable {

    /** Page the goods page was opened from. */
    private String enterFrom;
    private String enterMethod;
    /** When the open was asked for, in ms since the epoch. */
    private long enterTime;
    private String promotionId;
    private String productId;
    /** Commodity type, one of CommerceItemModel.CommodityType; UNKNOWN until the promotion is loaded. */
    private long promotionSource = CommerceItemModel.CommodityType.UNKNOWN.getType();
    private String awemeId;
    private CommerceUser author;
    private String originUserId;
    private String secOriginUserId;
    private String metaParam;
    private String orderType;
    private String carrierType;
    private String activityId;
    private String newSourceType;
    private String newSourceId;
    private String searchKeyword;
    private String logPb;
    private String referSeedId;
    private String referSeedName;
    /** Play position of the video the goods page was opened from, in ms. */
    private long currentPosition;
    private boolean v1Ad;
    private String businessType;
    /** JSON object with the entrance's carrier and method. */
    private String entranceInfo;
    private AdLogExtra adLogExtra;
    private String backUrl;

    /**
     * Leaves every field at its default, for callers that fill the detail only through setters.
     */
    public CommerceDetail() {
    }

    /**
     * Sets just enterFrom, enterMethod and enterTime; the promotion, video and ad fields must
     * still be set one by one.
     */
    public CommerceDetail(String enterFrom, String enterMethod, long enterTime) {
        this.enterFrom = enterFrom;
        this.enterMethod = enterMethod;
        this.enterTime = enterTime;
    }

    public String getEnterFrom() {
        return enterFrom;
    }

    public void setEnterFrom(String enterFrom) {
        this.enterFrom = enterFrom;
    }

    public String getEnterMethod() {
        return enterMethod;
    }

    public void setEnterMethod(String enterMethod) {
        this.enterMethod = enterMethod;
    }

    /**
     * 0 when neither the constructor nor setEnterTime supplied a time.
     */
    public long getEnterTime() {
        return enterTime;
    }

    public void setEnterTime(long enterTime) {
        this.enterTime = enterTime;
    }

    public String getPromotionId() {
        return promotionId;
    }

    /**
     * promotionId and productId are independent; setting one leaves the other as it was.
     */
    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public long getPromotionSource() {
        return promotionSource;
    }

    /**
     * Accepts any long; nothing checks it against the CommodityType values, and a later set
     * replaces the UNKNOWN default.
     */
    public void setPromotionSource(long promotionSource) {
        this.promotionSource = promotionSource;
    }

    public String getAwemeId() {
        return awemeId;
    }

    /**
     * awemeId is a plain string; nothing here links it to the author field.
     */
    public void setAwemeId(String awemeId) {
        this.awemeId = awemeId;
    }

    public CommerceUser getAuthor() {
        return author;
    }

    /**
     * Takes a CommerceUser, such as one built by PriceFormatter.convertAuthor, which passes null
     * through for a missing author.
     */
    public void setAuthor(CommerceUser author) {
        this.author = author;
    }

    public String getOriginUserId() {
        return originUserId;
    }

    /**
     * originUserId and secOriginUserId are stored apart, so a caller that has both sets both.
     */
    public void setOriginUserId(String originUserId) {
        this.originUserId = originUserId;
    }

    public String getSecOriginUserId() {
        return secOriginUserId;
    }

    public void setSecOriginUserId(String secOriginUserId) {
        this.secOriginUserId = secOriginUserId;
    }

    public String getMetaParam() {
        return metaParam;
    }

    public void setMetaParam(String metaParam) {
        this.metaParam = metaParam;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getCarrierType() {
        return carrierType;
    }

    public void setCarrierType(String carrierType) {
        this.carrierType = carrierType;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getNewSourceType() {
        return newSourceType;
    }

    public void setNewSourceType(String newSourceType) {
        this.newSourceType = newSourceType;
    }

    public String getNewSourceId() {
        return newSourceId;
    }

    public void setNewSourceId(String newSourceId) {
        this.newSourceId = newSourceId;
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    public String getLogPb() {
        return logPb;
    }

    /**
     * logPb is kept as an opaque string and passed back unchanged.
     */
    public void setLogPb(String logPb) {
        this.logPb = logPb;
    }

    public String getReferSeedId() {
        return referSeedId;
    }

    /**
     * referSeedId and referSeedName are set separately; nothing keeps the pair consistent.
     */
    public void setReferSeedId(String referSeedId) {
        this.referSeedId = referSeedId;
    }

    public String getReferSeedName() {
        return referSeedName;
    }

    public void setReferSeedName(String referSeedName) {
        this.referSeedName = referSeedName;
    }

    public long getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Stored in ms as given; unset it stays 0, which cannot be told apart from the video's start.
     */
    public void setCurrentPosition(long currentPosition) {
        this.currentPosition = currentPosition;
    }

    /**
     * False unless setV1Ad(true) was called; neither constructor sets it.
     */
    public boolean isV1Ad() {
        return v1Ad;
    }

    public void setV1Ad(boolean v1Ad) {
        this.v1Ad = v1Ad;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getEntranceInfo() {
        return entranceInfo;
    }

    /**
     * Stored as the raw JSON text; readers must parse it themselves to get the carrier and method.
     */
    public void setEntranceInfo(String entranceInfo) {
        this.entranceInfo = entranceInfo;
    }

    public AdLogExtra getAdLogExtra() {
        return adLogExtra;
    }

    /**
     * Keeps a reference, so getAdLogExtra returns this same object and changes made to it
     * afterwards show through.
     */
    public void setAdLogExtra(AdLogExtra adLogExtra) {
        this.adLogExtra = adLogExtra;
    }

    public String getBackUrl() {
        return backUrl;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }

    /** The page the viewer was on before the page that opened this one. */
    private String previousPage;
    /** Whether the preview page also lists the video's other goods items. */
    private boolean showOthers;

    /**
     * Returns null until setPreviousPage is called; the constructors never fill it.
     */
    public String getPreviousPage() {
        return previousPage;
    }

    public void setPreviousPage(String previousPage) {
        this.previousPage = previousPage;
    }

    /**
     * Named get, not is, for this boolean; false by default, so the preview shows only this
     * promotion unless setShowOthers(true) is called.
     */
    public boolean getShowOthers() {
        return showOthers;
    }

    public void setShowOthers(boolean showOthers) {
        this.showOthers = showOthers;
    }
}
