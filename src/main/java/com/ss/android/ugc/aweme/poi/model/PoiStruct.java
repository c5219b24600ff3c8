/*
 * Carries one place as Gson fills it from the server's JSON, with a getter and setter for each
 * field and a client-side extras map that goes with the struct while it is passed around. The
 * extras map is transient, so neither Java serialization nor Gson carries it, and values put on a
 * struct are gone after it is serialized and read back. isCollected derives the collected state
 * from collectStatus, and toStickerPoiStruct makes a reduced copy.
 */
package com.ss.android.ugc.aweme.poi.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.model.UrlModel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/** A place (POI) as the server sends it: name, address, position, collect state and display extras. */
public class PoiStruct implements Serializable {
    /** Values the client attaches while the place is passed around (the search keyword …). */
    private transient HashMap<String, Object> extras;

    @SerializedName("poi_id")
    private String poiId;

    @SerializedName("poi_name")
    private String poiName;

    /**
     * The address as one string; PoiDetail prefers it over the nested address object when it is
     * non-empty.
     */
    @SerializedName("address_info")
    private String addressStr;

    @SerializedName("address")
    private PoiAddress address;

    @SerializedName("city")
    private String city;

    @SerializedName("city_code")
    private String cityCode;

    /**
     * PoiBundleBuilder.poiStruct copies this, together with cityCode, into the bundle.
     */
    @SerializedName("poi_backend_type_code")
    private String backendTypeCode;

    /**
     * Only the value 1 counts as collected in isCollected; 0, which is the default when the field
     * is missing, and every other value do not.
     */
    @SerializedName("collect_stat")
    private int collectStatus;

    /**
     * Counts arrive as strings and are handed on as sent, with no parsing here.
     */
    @SerializedName("collect_count")
    private String collectCount;

    @SerializedName("view_count")
    private String viewCount;

    @SerializedName("cover_item")
    private UrlModel coverItem;

    /**
     * Public as well as behind its getter and setter, so callers may also set it directly.
     */
    @SerializedName("icon_on_entry")
    public UrlModel iconOnEntry;

    @SerializedName("is_admin_area")
    private boolean isAdminArea;

    /**
     * Coordinates are kept as the strings sent; nothing here parses or checks them.
     */
    @SerializedName("poi_latitude")
    public String poiLatitude;

    @SerializedName("poi_longitude")
    public String poiLongitude;

    @SerializedName("poi_subtitle")
    private String poiSubTitle;

    @SerializedName("poi_subtitle_type")
    private int poiSubTitleType;

    @SerializedName("voucher_release_areas")
    private List<String> voucherReleaseAreas;

    @SerializedName("product_simple_info")
    private PoiProductSimpleInfo poiProductSimpleInfo;

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public String getAddressStr() {
        return addressStr;
    }

    public void setAddressStr(String addressStr) {
        this.addressStr = addressStr;
    }

    public PoiAddress getAddress() {
        return address;
    }

    public void setAddress(PoiAddress address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getBackendTypeCode() {
        return backendTypeCode;
    }

    public void setBackendTypeCode(String backendTypeCode) {
        this.backendTypeCode = backendTypeCode;
    }

    public int getCollectStatus() {
        return collectStatus;
    }

    public void setCollectStatus(int collectStatus) {
        this.collectStatus = collectStatus;
    }

    public String getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(String collectCount) {
        this.collectCount = collectCount;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public UrlModel getCoverItem() {
        return coverItem;
    }

    public void setCoverItem(UrlModel coverItem) {
        this.coverItem = coverItem;
    }

    public UrlModel getIconOnEntry() {
        return iconOnEntry;
    }

    public void setIconOnEntry(UrlModel iconOnEntry) {
        this.iconOnEntry = iconOnEntry;
    }

    public boolean isAdminArea() {
        return isAdminArea;
    }

    public void setAdminArea(boolean isAdminArea) {
        this.isAdminArea = isAdminArea;
    }

    public String getPoiLatitude() {
        return poiLatitude;
    }

    public void setPoiLatitude(String poiLatitude) {
        this.poiLatitude = poiLatitude;
    }

    public String getPoiLongitude() {
        return poiLongitude;
    }

    public void setPoiLongitude(String poiLongitude) {
        this.poiLongitude = poiLongitude;
    }

    public String getPoiSubTitle() {
        return poiSubTitle;
    }

    public void setPoiSubTitle(String poiSubTitle) {
        this.poiSubTitle = poiSubTitle;
    }

    public int getPoiSubTitleType() {
        return poiSubTitleType;
    }

    public void setPoiSubTitleType(int poiSubTitleType) {
        this.poiSubTitleType = poiSubTitleType;
    }

    public List<String> getVoucherReleaseAreas() {
        return voucherReleaseAreas;
    }

    public void setVoucherReleaseAreas(List<String> voucherReleaseAreas) {
        this.voucherReleaseAreas = voucherReleaseAreas;
    }

    public PoiProductSimpleInfo getPoiProductSimpleInfo() {
        return poiProductSimpleInfo;
    }

    public void setPoiProductSimpleInfo(PoiProductSimpleInfo poiProductSimpleInfo) {
        this.poiProductSimpleInfo = poiProductSimpleInfo;
    }

    /** True when the user has collected (favorited) this place. */
    public boolean isCollected() {
        // Compares with 1 exactly, so an unknown status reads as not collected.
        return collectStatus == 1;
    }

    /**
     * The map is made on the first put, so a struct that never gets extras holds none. A repeated
     * key replaces the earlier value.
     */
    public void put(String key, Object value) {
        if (extras == null) {
            extras = new HashMap<>();
        }
        extras.put(key, value);
    }

    public Object get(String key) {
        // Null when the map was never made, when the key is absent, or when null was stored for
        // it.
        return extras != null ? extras.get(key) : null;
    }

    /** The place as a location sticker shows it: a copy with its id, name, address and city only. */
    public PoiStruct toStickerPoiStruct() {
        // Besides the id, name, address string and city, cityCode is also copied. The nested
        // address, counts, coordinates, collect state and extras all stay at their defaults, so
        // anything put on the original is absent from the copy.
        PoiStruct sticker = new PoiStruct();
        sticker.poiId = poiId;
        sticker.poiName = poiName;
        sticker.addressStr = addressStr;
        sticker.city = city;
        sticker.cityCode = cityCode;
        return sticker;
    }
}
