/*
 * Extends the base goods model with what a video's goods card shows: titles, images, prices,
 * sales, coupons, visitors and the buy button. Gson fills each field from its @SerializedName key,
 * the inherited ones included. Besides getters and setters, the methods derive display values
 * either by falling back from one field to another, as in shortTitle(), longTitle() and
 * preferredImages(), or by walking the inherited toutiao data with null checks, as in
 * isAppointment(), isSecKillGood() and isGoodInSecKill(). Only the setters change state, so calls
 * may come in any order.
 */
package com.ss.android.ugc.aweme.commerce.service.models;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.model.UrlModel;

import java.util.List;

/** One goods item attached to a video, as the promotion list of the video returns it. */
public class PromotionItem extends CommerceItemModel {

    /** status value of an item that is on sale. */
    public static final int STATUS_ON_SALE = 2;

    @SerializedName("title")
    private String title;

    @SerializedName("short_title")
    private String shortTitle;

    @SerializedName("images")
    private List<UrlModel> images;

    @SerializedName("elastic_images")
    private List<UrlModel> elasticImages;

    /** Lowest price, in fen. */
    @SerializedName("min_price")
    private long minPrice;

    /** Price, in fen. */
    @SerializedName("price")
    private int price;

    /**
     * The JSON key is sales; getSales() and getFixedSales() both return this same value.
     */
    @SerializedName("sales")
    private int fixedSales;

    /**
     * isOnSale() compares this with STATUS_ON_SALE; any other number, including 0 when the key is
     * absent, reads as not on sale.
     */
    @SerializedName("status")
    private int status;

    /**
     * Read directly from is_pre_sale; it is not derived from the pre-sale object inside the
     * toutiao data.
     */
    @SerializedName("is_pre_sale")
    private boolean preSaleGood;

    @SerializedName("coupons")
    private List<String> coupons;

    @SerializedName("full_reductions")
    private List<String> fullReductions;

    @SerializedName("visitor")
    private Visitor visitor;

    @SerializedName("third_coupon")
    private ThirdCoupon thirdCoupon;

    @SerializedName("buy_button")
    private BuyButton buyBtn;

    @SerializedName("buy_without_check")
    private boolean buyWithoutCheck;

    @SerializedName("origin_user_id")
    private String originUserId;

    @SerializedName("sec_origin_user_id")
    private String secOriginUserId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    /** The short title, or the full one when there is none. */
    public String shortTitle() {
        // Falls back on null and on empty: shortTitle "" with title "Shoes" gives "Shoes". It
        // still returns null when both are absent. getShortTitle() returns the raw field instead.
        return shortTitle == null || shortTitle.isEmpty() ? title : shortTitle;
    }

    public List<UrlModel> getImages() {
        return images;
    }

    public void setImages(List<UrlModel> images) {
        this.images = images;
    }

    public List<UrlModel> getElasticImages() {
        return elasticImages;
    }

    public void setElasticImages(List<UrlModel> elasticImages) {
        this.elasticImages = elasticImages;
    }

    /** The images meant for cards when there are any, else the plain images. */
    public List<UrlModel> preferredImages() {
        // elasticImages wins only when it is non-empty; an empty list falls through to images, and
        // the result is null when both keys were absent.
        return elasticImages != null && !elasticImages.isEmpty() ? elasticImages : images;
    }

    /**
     * price is an int with no setter, while minPrice is a long with one; both are in fen.
     */
    public int getPrice() {
        return price;
    }

    public long getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(long minPrice) {
        this.minPrice = minPrice;
    }

    /**
     * Same value as getFixedSales(); both read the sales key.
     */
    public int getSales() {
        return fixedSales;
    }

    public int getFixedSales() {
        return fixedSales;
    }

    public void setFixedSales(int fixedSales) {
        this.fixedSales = fixedSales;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isOnSale() {
        return status == STATUS_ON_SALE;
    }

    public boolean isPreSaleGood() {
        return preSaleGood;
    }

    public void setPreSaleGood(boolean preSaleGood) {
        this.preSaleGood = preSaleGood;
    }

    /** Bookable before sale: the shop data carries an appointment. */
    public boolean isAppointment() {
        // Checks each level for null before the next call, so an item without toutiao data returns
        // false rather than throwing.
        return getToutiao() != null && getToutiao().getAppointment() != null;
    }

    /** Has a flash sale, running or not. */
    public boolean isSecKillGood() {
        return getToutiao() != null && getToutiao().getSecKillInfo() != null;
    }

    /** Has a flash sale that runs now. */
    public boolean isGoodInSecKill() {
        // Relies on && short-circuiting: the getToutiao().getSecKillInfo() chain runs only after
        // isSecKillGood() has confirmed that both are non-null. The device clock in milliseconds
        // is divided by 1000 to match the seconds of begin_time and end_time, so 12345678 ms
        // becomes 12345.
        return isSecKillGood()
                && getToutiao().getSecKillInfo().isRunning(System.currentTimeMillis() / 1000L);
    }

    public List<String> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<String> coupons) {
        this.coupons = coupons;
    }

    public boolean hasCoupon() {
        // A null list and an empty list both mean no coupon.
        return coupons != null && !coupons.isEmpty();
    }

    public List<String> getFullReductions() {
        return fullReductions;
    }

    public void setFullReductions(List<String> fullReductions) {
        this.fullReductions = fullReductions;
    }

    /** Text of the first full-reduction offer, or null. */
    public String getFirstFullReduction() {
        // Returns null for both a missing list and an empty one; a null first element is returned
        // as it is.
        return fullReductions == null || fullReductions.isEmpty() ? null : fullReductions.get(0);
    }

    public Visitor getVisitor() {
        return visitor;
    }

    public void setVisitor(Visitor visitor) {
        this.visitor = visitor;
    }

    public ThirdCoupon getThirdCoupon() {
        return thirdCoupon;
    }

    public void setThirdCoupon(ThirdCoupon thirdCoupon) {
        this.thirdCoupon = thirdCoupon;
    }

    public BuyButton getBuyBtn() {
        return buyBtn;
    }

    public void setBuyBtn(BuyButton buyBtn) {
        this.buyBtn = buyBtn;
    }

    public boolean isBuyWithoutCheck() {
        return buyWithoutCheck;
    }

    public void setBuyWithoutCheck(boolean buyWithoutCheck) {
        this.buyWithoutCheck = buyWithoutCheck;
    }

    public String getOriginUserId() {
        return originUserId;
    }

    public void setOriginUserId(String originUserId) {
        this.originUserId = originUserId;
    }

    public String getSecOriginUserId() {
        return secOriginUserId;
    }

    public void setSecOriginUserId(String secOriginUserId) {
        this.secOriginUserId = secOriginUserId;
    }

    /** The commodity type as the events send it. */
    public String getCommodityType() {
        // String form of the raw number: 5 gives "5", and an item without promotion_source gives
        // "0".
        return String.valueOf(getPromotionSource());
    }

    /**
     * These fields sit after the methods; Gson maps by annotation, so where they sit in the class
     * does not matter.
     */
    @SerializedName("last_aweme_id")
    private String lastAwemeId;

    /**
     * Boxed, so it stays null when the key is absent instead of reading as 0.
     */
    @SerializedName("elastic_type")
    private Integer elasticType;

    @SerializedName("long_title")
    private String longTitle;

    @SerializedName("shop_icons")
    private List<UrlModel> shopIcons;

    @SerializedName("goods_source")
    private String goodsSource;

    /** The item's latest video; null when it has none. */
    public String getLastAwemeId() {
        return lastAwemeId;
    }

    public void setLastAwemeId(String lastAwemeId) {
        this.lastAwemeId = lastAwemeId;
    }

    public Integer getElasticType() {
        return elasticType;
    }

    public void setElasticType(Integer elasticType) {
        this.elasticType = elasticType;
    }

    public String getLongTitle() {
        return longTitle;
    }

    /** The full title, else the title. */
    public String longTitle() {
        // Falls back on null or empty, the same way shortTitle() does; getLongTitle() returns the
        // raw field.
        return longTitle != null && !longTitle.isEmpty() ? longTitle : title;
    }

    public void setLongTitle(String longTitle) {
        this.longTitle = longTitle;
    }

    /** The small icons shown before the title (the shop's badges). */
    public List<UrlModel> getShopIcons() {
        return shopIcons;
    }

    public void setShopIcons(List<UrlModel> shopIcons) {
        this.shopIcons = shopIcons;
    }

    /** The platform a third-party item comes from, as shown under its price. */
    public String getGoodsSource() {
        return goodsSource;
    }

    public void setGoodsSource(String goodsSource) {
        this.goodsSource = goodsSource;
    }

    /** The shop activity the item takes part in (its link on the preview page). */
    @SerializedName("activity")
    private CommerceActivityInfo activity;

    public CommerceActivityInfo getActivity() {
        return activity;
    }

    public void setActivity(CommerceActivityInfo activity) {
        this.activity = activity;
    }

    /** Where the buy button of a third-party item leads: web page, mini program, seller's app. */
    public static class BuyButton implements java.io.Serializable {
        /**
         * Any of the three links may be null; nothing in this class chooses between them.
         */
        @SerializedName("web_url")
        private String webUrl;

        @SerializedName("small_app_url")
        private String smallAppUrl;

        @SerializedName("open_app_url")
        private String openAppUrl;

        public String getWebUrl() {
            return webUrl;
        }

        public void setWebUrl(String webUrl) {
            this.webUrl = webUrl;
        }

        public String getSmallAppUrl() {
            return smallAppUrl;
        }

        public void setSmallAppUrl(String smallAppUrl) {
            this.smallAppUrl = smallAppUrl;
        }

        public String getOpenAppUrl() {
            return openAppUrl;
        }

        public void setOpenAppUrl(String openAppUrl) {
            this.openAppUrl = openAppUrl;
        }
    }

    /** Who looked at the item lately. */
    public static class Visitor implements java.io.Serializable {
        /**
         * Kept apart from avatars, and nothing here ties count to the size of that list.
         */
        @SerializedName("count")
        private long count;

        @SerializedName("avatars")
        private List<UrlModel> avatars;

        public long getCount() {
            return count;
        }

        public void setCount(long count) {
            this.count = count;
        }

        public List<UrlModel> getAvatars() {
            return avatars;
        }

        public void setAvatars(List<UrlModel> avatars) {
            this.avatars = avatars;
        }
    }

    /** Coupons of a third-party shop. */
    public static class ThirdCoupon implements java.io.Serializable {
        /**
         * Holds Coupon objects, unlike the item's coupons field, which holds plain strings.
         */
        @SerializedName("coupons")
        private List<Coupon> coupons;

        public List<Coupon> getCoupons() {
            return coupons;
        }

        public void setCoupons(List<Coupon> coupons) {
            this.coupons = coupons;
        }
    }

    /**
     * Carries only the coupon_text string of one third-party coupon.
     */
    public static class Coupon implements java.io.Serializable {
        @SerializedName("coupon_text")
        private String couponText;

        public String getCouponText() {
            return couponText;
        }

        public void setCouponText(String couponText) {
            this.couponText = couponText;
        }
    }
}
