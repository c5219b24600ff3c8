/*
 * Models a goods item as Gson fills it from JSON, with each field tied to a JSON key by its
 * @SerializedName, and sorts it by the number in promotion_source. The CommodityType constants
 * hold those numbers. The checks in the two Companion holders, isShopType and the instance
 * predicates each compare a raw long with one constant's number, so a number with no constant
 * matches none of them. Every nested data class implements Serializable, so an item and its nested
 * objects can go through Java serialization; adding a non-serializable nested field would make
 * that throw NotSerializableException once the field is set.
 */
package com.ss.android.ugc.aweme.commerce.service.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Base of a goods item as the feed cards and the preview page show it: its ids, where it is sold
 * (the commodity type) and the shop-specific data of the app's own shop ("toutiao") or Taobao.
 */
public abstract class CommerceItemModel implements Serializable {

    /** Where a commodity is sold; type is the value of promotion_source. */
    public enum CommodityType {
        /**
         * 0 is also what promotionSource keeps when the JSON has no promotion_source, because Gson
         * leaves an absent primitive field at its default; such an item reads as UNKNOWN.
         */
        UNKNOWN(0),
        TAOBAO(1),
        JINGDONG(2),
        XIAO_DIAN(3),
        KAOLA(4),
        TMALL(5),
        PINDUODUO(6),
        MINI_PROGRAM(7),
        OVERSEAS(8),
        OTHER(9);

        /**
         * The model stores promotion_source as a raw long, not as this enum, so every check in
         * this class compares against this number.
         */
        private final long type;

        CommodityType(long type) {
            this.type = type;
        }

        public long getType() {
            return type;
        }

        /**
         * Scans all constants in order. A number that matches none, such as of(12), gives UNKNOWN
         * rather than null or an exception, while of(5) gives TMALL.
         */
        public static CommodityType of(long type) {
            for (CommodityType value : values()) {
                if (value.type == type) {
                    return value;
                }
            }
            return UNKNOWN;
        }

        /** Type checks that Kotlin callers reach as CommodityType.Companion. */
        public static final class Companion {
            /**
             * Private, so the holder cannot be created; it only groups static checks.
             */
            private Companion() {
            }

            /**
             * True for 8 only, and it needs no enum lookup; any other number, including ones with
             * no constant, gives false.
             */
            public static boolean isOverseas(long type) {
                return type == OVERSEAS.type;
            }
        }
    }

    /** Type checks that Kotlin callers reach as CommerceItemModel.Companion. */
    public static final class Companion {
        /**
         * Private, so the holder cannot be created; it only groups static checks.
         */
        private Companion() {
        }

        /**
         * Each check compares with exactly one constant, so isTaobao(5) is false even though 5 is
         * TMALL; a caller that wants both must test both.
         */
        public static boolean isTaobao(long type) {
            return type == CommodityType.TAOBAO.type;
        }

        public static boolean isTmall(long type) {
            return type == CommodityType.TMALL.type;
        }

        public static boolean isPinduoduo(long type) {
            return type == CommodityType.PINDUODUO.type;
        }

        /** Goods of the app's own shop need only the privacy agreement, no seller's law text. */
        public static boolean isPrivacyOnly(long type) {
            return type == CommodityType.XIAO_DIAN.type;
        }
    }

    /** Whether the type is the app's own shop. */
    public static boolean isShopType(long type) {
        // Same comparison as Companion.isPrivacyOnly: both are true for 3 only.
        return type == CommodityType.XIAO_DIAN.type;
    }

    /**
     * The annotation values must match the JSON keys. Renaming a Java field is harmless, but
     * changing an annotation value breaks parsing of that field.
     */
    @SerializedName("promotion_id")
    private String promotionId;

    @SerializedName("product_id")
    private String productId;

    /**
     * Raw commodity number; compare it with CommodityType numbers or turn it into a constant with
     * CommodityType.of.
     */
    @SerializedName("promotion_source")
    private long promotionSource;

    @SerializedName("toutiao")
    private ToutiaoInfo toutiao;

    /**
     * Filled for Taobao items. Nothing in this class ties toutiao or taobao to promotionSource, so
     * either may be null whatever the type is.
     */
    @SerializedName("taobao")
    private TaobaoInfo taobao;

    /** Which modules of the preview page the item shows (its comment module). */
    @SerializedName("module_control")
    private ModuleControl moduleControl;

    public ModuleControl getModuleControl() {
        return moduleControl;
    }

    public void setModuleControl(ModuleControl moduleControl) {
        this.moduleControl = moduleControl;
    }

    /**
     * Each level can be missing: moduleControl, commentModule and enabled are each null when the
     * JSON omits them, so a reader must check every step.
     */
    public static class ModuleControl implements Serializable {
        @SerializedName("comment_module")
        private Module commentModule;

        public Module getCommentModule() {
            return commentModule;
        }

        public void setCommentModule(Module commentModule) {
            this.commentModule = commentModule;
        }
    }

    public static class Module implements Serializable {
        /**
         * Boxed so an absent key stays null and can be told apart from an explicit false; unboxing
         * it straight into a boolean throws NullPointerException when it is null.
         */
        @SerializedName("enabled")
        private Boolean enabled;

        public Boolean getEnabled() {
            return enabled;
        }

        public void setEnabled(Boolean enabled) {
            this.enabled = enabled;
        }
    }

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

    public long getPromotionSource() {
        return promotionSource;
    }

    public void setPromotionSource(long promotionSource) {
        this.promotionSource = promotionSource;
    }

    /**
     * Null for items without toutiao data; PromotionItem checks this before reading the
     * appointment or seckill parts.
     */
    public ToutiaoInfo getToutiao() {
        return toutiao;
    }

    public void setToutiao(ToutiaoInfo toutiao) {
        this.toutiao = toutiao;
    }

    public TaobaoInfo getTaobao() {
        return taobao;
    }

    public void setTaobao(TaobaoInfo taobao) {
        this.taobao = taobao;
    }

    /**
     * Runs the Companion check on this item's source, so a Tmall item (5) returns false here.
     */
    public boolean isTaobaoGood() {
        return Companion.isTaobao(promotionSource);
    }

    /**
     * True for 7 only.
     */
    public boolean isMiniProgramGood() {
        return promotionSource == CommodityType.MINI_PROGRAM.type;
    }

    public boolean isOtherTypeGood() {
        return promotionSource == CommodityType.OTHER.type;
    }

    /** Sold outside the app's own shop. */
    public boolean isThirdParty() {
        // Every number except 3 and 0 counts, including numbers with no constant: 1 gives true, 42
        // gives true, 3 gives false, and an item whose source was absent (0) gives false.
        return promotionSource != CommodityType.XIAO_DIAN.type && promotionSource != CommodityType.UNKNOWN.type;
    }

    /** Data of a goods item of the app's own shop. */
    public static class ToutiaoInfo implements Serializable {
        @SerializedName("button")
        private OrderButtonInfo button;

        @SerializedName("sec_kill_info")
        private SecKillInfo secKillInfo;

        @SerializedName("appointment")
        private AppointmentInfo appointment;

        /**
         * Null when the key is absent, not an empty list.
         */
        @SerializedName("coupon_rule")
        private List<String> couponRule;

        @SerializedName("order_url")
        private String orderUrl;

        @SerializedName("order_tma_url")
        private String orderTmaUrl;

        @SerializedName("shop_name")
        private String shopName;

        /** Set while the item is on pre-sale; cleared once the pre-sale has begun. */
        @SerializedName("pre_sale")
        private AppointmentInfo preSale;

        public AppointmentInfo getPreSale() {
            return preSale;
        }

        public void setPreSale(AppointmentInfo preSale) {
            this.preSale = preSale;
        }

        public OrderButtonInfo getButton() {
            return button;
        }

        public void setButton(OrderButtonInfo button) {
            this.button = button;
        }

        public SecKillInfo getSecKillInfo() {
            return secKillInfo;
        }

        public void setSecKillInfo(SecKillInfo secKillInfo) {
            this.secKillInfo = secKillInfo;
        }

        public AppointmentInfo getAppointment() {
            return appointment;
        }

        public void setAppointment(AppointmentInfo appointment) {
            this.appointment = appointment;
        }

        public List<String> getCouponRule() {
            return couponRule;
        }

        public void setCouponRule(List<String> couponRule) {
            this.couponRule = couponRule;
        }

        public String getOrderUrl() {
            return orderUrl;
        }

        public void setOrderUrl(String orderUrl) {
            this.orderUrl = orderUrl;
        }

        public String getOrderTmaUrl() {
            return orderTmaUrl;
        }

        public void setOrderTmaUrl(String orderTmaUrl) {
            this.orderTmaUrl = orderTmaUrl;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }
    }

    /** The buy button: its state (see ButtonStatusHelper) and where it leads. */
    public static class OrderButtonInfo implements Serializable {
        /**
         * A plain int, so an absent order_status reads as 0, not as null.
         */
        @SerializedName("order_status")
        private int orderStatus;

        @SerializedName("h5_url")
        private String h5Url;

        @SerializedName("small_app_url")
        private String smallAppUrl;

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getH5Url() {
            return h5Url;
        }

        public void setH5Url(String h5Url) {
            this.h5Url = h5Url;
        }

        public String getSmallAppUrl() {
            return smallAppUrl;
        }

        public void setSmallAppUrl(String smallAppUrl) {
            this.smallAppUrl = smallAppUrl;
        }
    }

    /** A flash sale: its price range (in fen) and its time window (seconds since the epoch). */
    public static class SecKillInfo implements Serializable {
        /**
         * A long in fen, so 1990 stands for 19.90; min and max are separate keys and nothing here
         * checks that min is not above max.
         */
        @SerializedName("sku_min_price")
        private long skuMinPrice;

        @SerializedName("sku_max_price")
        private long skuMaxPrice;

        @SerializedName("begin_time")
        private long beginTime;

        @SerializedName("end_time")
        private long endTime;

        public long getSkuMinPrice() {
            return skuMinPrice;
        }

        public void setSkuMinPrice(long skuMinPrice) {
            this.skuMinPrice = skuMinPrice;
        }

        public long getSkuMaxPrice() {
            return skuMaxPrice;
        }

        public void setSkuMaxPrice(long skuMaxPrice) {
            this.skuMaxPrice = skuMaxPrice;
        }

        public long getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(long beginTime) {
            this.beginTime = beginTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        /** Whether the sale runs at the given time (seconds). */
        public boolean isRunning(long nowSeconds) {
            // Half-open window: with begin 100 and end 200, times 100 and 199 are running but 200
            // is not. When both times are absent they stay 0, and no time can satisfy 0 <= now <
            // 0, so the sale is never running; the same holds whenever end is not after begin.
            return beginTime <= nowSeconds && nowSeconds < endTime;
        }
    }

    /** A goods item that can be booked before it goes on sale. */
    public static class AppointmentInfo implements Serializable {
        @SerializedName("show_label")
        private String showLabel;

        /** Whether the viewer has booked the item. */
        @SerializedName("is_appointment")
        private boolean appointment;

        /** How many users booked, and when the sale starts and ends (seconds). */
        @SerializedName("appoint_count")
        private long appointCount;

        @SerializedName("start_time")
        private long startTime;

        @SerializedName("end_time")
        private long endTime;

        /**
         * appointCount, startTime and endTime have getters but no setters, so in this class only
         * deserialization fills them.
         */
        public long getAppointCount() {
            return appointCount;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public boolean isAppointment() {
            return appointment;
        }

        public void setAppointment(boolean appointment) {
            this.appointment = appointment;
        }

        public String getShowLabel() {
            return showLabel;
        }

        public void setShowLabel(String showLabel) {
            this.showLabel = showLabel;
        }
    }

    /** Data of a Taobao goods item. */
    public static class TaobaoInfo implements Serializable {
        /**
         * Null when the JSON has no coupon; check that before calling isValid on it.
         */
        @SerializedName("coupon")
        private TaobaoCoupon coupon;

        public TaobaoCoupon getCoupon() {
            return coupon;
        }

        public void setCoupon(TaobaoCoupon coupon) {
            this.coupon = coupon;
        }
    }

    /** A Taobao coupon; usable once it has an amount and a link. */
    public static class TaobaoCoupon implements Serializable {
        @SerializedName("coupon_amount")
        private String couponAmount;

        @SerializedName("coupon_web_url")
        private String couponWebUrl;

        @SerializedName("coupon_open_url")
        private String couponOpenUrl;

        public String getCouponAmount() {
            return couponAmount;
        }

        public void setCouponAmount(String couponAmount) {
            this.couponAmount = couponAmount;
        }

        public String getCouponWebUrl() {
            return couponWebUrl;
        }

        public void setCouponWebUrl(String couponWebUrl) {
            this.couponWebUrl = couponWebUrl;
        }

        public String getCouponOpenUrl() {
            return couponOpenUrl;
        }

        public void setCouponOpenUrl(String couponOpenUrl) {
            this.couponOpenUrl = couponOpenUrl;
        }

        public boolean isValid() {
            // Needs a non-empty amount plus at least one non-empty link: amount "5" with only
            // couponOpenUrl set is valid, while an empty amount fails even when both links are
            // set.
            return couponAmount != null && !couponAmount.isEmpty()
                    && ((couponWebUrl != null && !couponWebUrl.isEmpty())
                    || (couponOpenUrl != null && !couponOpenUrl.isEmpty()));
        }
    }
}
