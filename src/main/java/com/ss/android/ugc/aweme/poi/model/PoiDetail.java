/*
 * Holds a POI detail response as Gson fills it, plus client-only transient values (feed type,
 * duration, ads) that are set after parsing and that neither Gson nor Java serialization carries.
 * Place-level getters read through poiStruct and return null or false when it is absent, while
 * page-level getters return their own fields directly. getAwemeRawAd yields nothing until
 * parseAdRawData has run, since nothing else sets that field. mapToPoiDetailFromCommonStruct
 * builds a partial detail when only a CommonPoiStruct is at hand.
 */
package com.ss.android.ugc.aweme.poi.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.api.BaseResponse;
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd;
import com.ss.android.ugc.aweme.newfollow.model.FollowItem;
import com.ss.android.ugc.aweme.poi.acts.PoiActs;
import com.ss.android.ugc.aweme.poi.data.CommonPoiStruct;
import com.ss.android.ugc.aweme.poi.model.rank.PoiThemeStruct;

import java.io.Serializable;
import java.util.List;

/**
 * A POI's detail page data: the place itself (poiStruct) and what its pages show about it:
 * price, opening hours, photos, rank, products, coupon, tabs and ads.
 */
public class PoiDetail extends BaseResponse implements FollowItem, Serializable {
    /**
     * Every place-level getter below goes through this struct, so each must cope with it being
     * null when poi_info is missing.
     */
    @SerializedName("poi_info")
    public PoiStruct poiStruct;

    @SerializedName("price")
    public String price;

    /**
     * Kept apart from price; each getter returns its own field as sent, with no fallback from one
     * to the other.
     */
    @SerializedName("i18n_price")
    public String i18nPrice;

    @SerializedName("business_time")
    public String businessTime;

    @SerializedName("sub_type")
    public String subType;

    @SerializedName("poi_rank")
    public String poiRank;

    /**
     * A primitive, so a missing poi_type reads as 0.
     */
    @SerializedName("poi_type")
    public int poiType;

    @SerializedName("product_info_v2")
    public ProductInfo productInfo;

    @SerializedName("poi_activity_info")
    public PoiActivityInfo poiActivityInfo;

    @SerializedName("poi_top_photo")
    public List<PoiPhoto> poiTopPhoto;

    @SerializedName("recommend_photo")
    public List<PoiPhoto> recommendPhoto;

    @SerializedName("recommend_title")
    public String recommendTitle;

    /**
     * Gson leaves the primitive default, so a missing field reads as false.
     */
    @SerializedName("use_new_detail_style")
    public boolean useNewDetailStyle;

    @SerializedName("poi_extension")
    public PoiExtension poiExtension;

    @SerializedName("poi_aweme_tabs")
    public List<PoiTabInfo> poiAwemeTabs;

    @SerializedName("around_hot_poi_count")
    public int aroundHotPoiCount;

    @SerializedName("banner_title")
    public String poiBannerTitle;

    @SerializedName("poi_themes")
    public List<PoiThemeStruct> themes;

    /**
     * It has no SerializedName, so Gson matches it by the field name itself.
     */
    public PoiActs acts;

    /** What the page tells about collecting the place (its tip). */
    @SerializedName("collection_info")
    public PoiCollectionInfo collectionInfo;

    /** How many videos of each kind the place has (type 2: at similar places). */
    @SerializedName("aweme_infos")
    public List<PoiAwemeInfo> awemeInfos;

    /** The entry over the header (the local hot list), or null. */
    @SerializedName("detail_top_line_entry")
    public DetailTopLineEntry detailTopLineEntry;

    /** Which feed asked for this detail (see PoiFeedRequest). */
    public transient int feedType;

    /** How long the request took, in milliseconds. */
    public transient long duration;

    /**
     * Set only through setAwemeRawAds; being transient, it is absent from a detail that was
     * serialized and read back.
     */
    private transient List<AwemeRawAd> awemeRawAds;

    /**
     * Filled only by parseAdRawData and null until that runs.
     */
    private transient AwemeRawAd awemeRawAd;

    /** The detail of a place that only its short struct is known of. */
    public static PoiDetail mapToPoiDetailFromCommonStruct(CommonPoiStruct struct) {
        // Only the place, price, business time, product info and activity info are copied; every
        // other field keeps its Java default (null, 0 or false).
        PoiDetail detail = new PoiDetail();
        detail.poiStruct = struct.toPoiStruct();
        detail.price = struct.getPrice();
        detail.businessTime = struct.getBusinessTime();
        detail.productInfo = struct.getProductInfo();
        detail.poiActivityInfo = struct.getPoiActivityInfo();
        return detail;
    }

    public PoiStruct getPoiStruct() {
        return poiStruct;
    }

    public String getPoiId() {
        // A null-safe read through poiStruct; the name, backend type, view and collect count
        // getters follow the same pattern.
        return poiStruct != null ? poiStruct.getPoiId() : null;
    }

    public String getPoiName() {
        return poiStruct != null ? poiStruct.getPoiName() : null;
    }

    /** The name shown as the title of the POI's sheets. */
    public String getTitle() {
        // Returns the place name, so it is null when poiStruct is null.
        return getPoiName();
    }

    public String getAddress() {
        if (poiStruct == null) {
            return null;
        }
        // The flat address string wins when it is non-empty; otherwise the nested address is
        // tried. For example, addressStr "" with address.address "X" gives "X", and a null nested
        // address gives null.
        if (!TextUtils.isEmpty(poiStruct.getAddressStr())) {
            return poiStruct.getAddressStr();
        }
        return poiStruct.getAddress() != null ? poiStruct.getAddress().getAddress() : null;
    }

    public String getCityCode() {
        if (poiStruct == null) {
            return null;
        }
        // Uses the same fallback as getAddress: a non-empty top-level city code, else the nested
        // address's code, else null.
        if (!TextUtils.isEmpty(poiStruct.getCityCode())) {
            return poiStruct.getCityCode();
        }
        return poiStruct.getAddress() != null ? poiStruct.getAddress().getCityCode() : null;
    }

    public String getBackendType() {
        return poiStruct != null ? poiStruct.getBackendTypeCode() : null;
    }

    public boolean isCollected() {
        // False, not an error, when the place is missing.
        return poiStruct != null && poiStruct.isCollected();
    }

    public String getViewCount() {
        return poiStruct != null ? poiStruct.getViewCount() : null;
    }

    public String getCollectCount() {
        return poiStruct != null ? poiStruct.getCollectCount() : null;
    }

    public String getPrice() {
        return price;
    }

    public String getI18nPrice() {
        return i18nPrice;
    }

    public String getBusinessTime() {
        return businessTime;
    }

    public String getSubType() {
        return subType;
    }

    public String getPoiRank() {
        return poiRank;
    }

    public int getPoiType() {
        return poiType;
    }

    public ProductInfo getProductInfo() {
        return productInfo;
    }

    public PoiActivityInfo getPoiActivityInfo() {
        return poiActivityInfo;
    }

    public List<PoiPhoto> getPoiTopPhoto() {
        return poiTopPhoto;
    }

    public List<PoiPhoto> getRecommendPhoto() {
        return recommendPhoto;
    }

    public String getRecommendTitle() {
        return recommendTitle;
    }

    public boolean isUseNewDetailStyle() {
        return useNewDetailStyle;
    }

    public PoiExtension getPoiExtension() {
        return poiExtension;
    }

    public List<PoiTabInfo> getPoiAwemeTabs() {
        return poiAwemeTabs;
    }

    public int getAroundHotPoiCount() {
        return aroundHotPoiCount;
    }

    public List<PoiThemeStruct> getThemes() {
        return themes;
    }

    public String getPoiBannerTitle() {
        return poiBannerTitle;
    }

    public void setPoiBannerTitle(String poiBannerTitle) {
        this.poiBannerTitle = poiBannerTitle;
    }

    public PoiActs getActs() {
        return acts;
    }

    public void setActs(PoiActs acts) {
        this.acts = acts;
    }

    public int getFeedType() {
        return feedType;
    }

    /**
     * feedType and duration are transient: they are set here after parsing, never by Gson, and
     * dropped when the detail is serialized.
     */
    public void setFeedType(int feedType) {
        this.feedType = feedType;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public List<AwemeRawAd> getAwemeRawAds() {
        return awemeRawAds;
    }

    public void setAwemeRawAds(List<AwemeRawAd> awemeRawAds) {
        this.awemeRawAds = awemeRawAds;
    }

    /** The old-style ad of the ad card's raw string, or null. */
    public AwemeRawAd getAwemeRawAd() {
        return awemeRawAd;
    }

    /** Parses the ad card's raw string into the old-style ad. */
    public void parseAdRawData() {
        // The card may be missing at either level. Both cases leave awemeRawAd null, so a later
        // call also clears an ad that was parsed before.
        PoiAdCard card = poiActivityInfo != null ? poiActivityInfo.getAdCard() : null;
        awemeRawAd = card != null ? PoiAdCard.getAwemeRawAd(card.getRawData()) : null;
    }

    /** True when the POI has products to show from a known supplier source. */
    public boolean hasValidProduct() {
        // All four checks must pass. Products with an empty supplier source fail, and so does a
        // source with a null or empty list. multiProducts is not looked at.
        return productInfo != null && !TextUtils.isEmpty(productInfo.getSupplierSource())
                && productInfo.getProducts() != null && !productInfo.getProducts().isEmpty();
    }
}
