/*
 * Carries the compact place data that Gson reads from feed and list JSON, exposed through getters
 * and setters. Identity is the place id alone: equals and hashCode ignore every other field, so
 * two copies of one place with different counts or collect state compare equal and collapse to one
 * entry in a set or as a map key. The collect state is a number, which isCollected turns into a
 * yes or no.
 */
package com.ss.android.ugc.aweme.feed.model.poi;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.poi.model.PoiAddress;

import java.io.Serializable;

/** The short form of a place that travels with a video or a list: id, name, address, position and collect state. */
public class SimplePoiInfoStruct implements Serializable {
    @SerializedName("poi_id")
    private String poiId;

    @SerializedName("poi_name")
    private String poiName;

    @SerializedName("poi_address")
    private PoiAddress poiAddress;

    @SerializedName("city_code")
    private String cityCode;

    @SerializedName("poi_backend_type")
    private String poiBackendType;

    @SerializedName("collect_stat")
    private long collectStatus;

    @SerializedName("collect_count")
    private long collectCount;

    /**
     * Public as well as having a getter and setter, so callers may also write it directly.
     */
    @SerializedName("view_count")
    public long viewCount;

    @SerializedName("cover")
    private UrlModel cover;

    /**
     * Coordinates stay strings as sent; no parsing or range check happens here.
     */
    @SerializedName("latitude")
    private String latitude;

    @SerializedName("longitude")
    private String longitude;

    /**
     * Both flags stay false when the JSON lacks them.
     */
    @SerializedName("is_admin_area")
    private boolean isAdminArea;

    @SerializedName("is_city")
    private boolean isCity;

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

    public PoiAddress getPoiAddress() {
        return poiAddress;
    }

    public void setPoiAddress(PoiAddress poiAddress) {
        this.poiAddress = poiAddress;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getPoiBackendType() {
        return poiBackendType;
    }

    public void setPoiBackendType(String poiBackendType) {
        this.poiBackendType = poiBackendType;
    }

    public long getCollectStatus() {
        return collectStatus;
    }

    public void setCollectStatus(long collectStatus) {
        this.collectStatus = collectStatus;
    }

    public long getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(long collectCount) {
        this.collectCount = collectCount;
    }

    public long getViewCount() {
        return viewCount;
    }

    public void setViewCount(long viewCount) {
        this.viewCount = viewCount;
    }

    public UrlModel getCover() {
        return cover;
    }

    public void setCover(UrlModel cover) {
        this.cover = cover;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public boolean isAdminArea() {
        return isAdminArea;
    }

    public void setAdminArea(boolean isAdminArea) {
        this.isAdminArea = isAdminArea;
    }

    public boolean isCity() {
        return isCity;
    }

    public void setCity(boolean isCity) {
        this.isCity = isCity;
    }

    /**
     * True only for 1; e.g. collect_stat 0 or 2 gives false.
     */
    public boolean isCollected() {
        return collectStatus == 1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof lets an instance of a subclass equal this one when the ids match.
        if (!(o instanceof SimplePoiInfoStruct)) {
            return false;
        }
        String id = ((SimplePoiInfoStruct) o).poiId;
        // Two places with null ids are equal; a null id never equals a non-null one, e.g. null
        // against "42" gives false.
        return poiId != null ? poiId.equals(id) : id == null;
    }

    @Override
    public int hashCode() {
        // Matches equals: a null id hashes to 0, otherwise to the id's string hash, so equal
        // objects always share a hash.
        return poiId != null ? poiId.hashCode() : 0;
    }
}
