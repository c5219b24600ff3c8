package com.ss.android.ugc.aweme.feed.model.poi;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.model.UrlModel;

import java.io.Serializable;

/** The short form of a place that travels with a video or a list: id, name, address, position and collect state. */
public class SimplePoiInfoStruct implements Serializable {
    @SerializedName("poi_id")
    private String poiId;

    @SerializedName("poi_name")
    private String poiName;

    @SerializedName("poi_address")
    private String poiAddress;

    @SerializedName("city_code")
    private String cityCode;

    @SerializedName("poi_backend_type")
    private int poiBackendType;

    @SerializedName("collect_stat")
    private long collectStatus;

    @SerializedName("collect_count")
    private long collectCount;

    @SerializedName("view_count")
    public int viewCount;

    @SerializedName("cover")
    private UrlModel cover;

    @SerializedName("latitude")
    private double latitude;

    @SerializedName("longitude")
    private double longitude;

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

    public String getPoiAddress() {
        return poiAddress;
    }

    public void setPoiAddress(String poiAddress) {
        this.poiAddress = poiAddress;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public int getPoiBackendType() {
        return poiBackendType;
    }

    public void setPoiBackendType(int poiBackendType) {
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

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public UrlModel getCover() {
        return cover;
    }

    public void setCover(UrlModel cover) {
        this.cover = cover;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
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

    public boolean isCollected() {
        return collectStatus == 1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SimplePoiInfoStruct)) {
            return false;
        }
        String id = ((SimplePoiInfoStruct) o).poiId;
        return poiId != null ? poiId.equals(id) : id == null;
    }

    @Override
    public int hashCode() {
        return poiId != null ? poiId.hashCode() : 0;
    }
}
