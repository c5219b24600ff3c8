/*
 * Holds one location fix (coordinates, province, city, district, city code, a flag and a time) as
 * a Serializable bean that Gson fills from the snake_case keys named on each field. Latitude,
 * longitude and the flag are public fields as well as having accessors, so distance code can read
 * them directly. isValid decides whether the fix is usable.
 */
package com.ss.android.ugc.aweme.poi;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The city the device is in, as the location service last found it. */
public class PoiCity implements Serializable {
    /**
     * Public so that PoiServiceImpl.distanceMeters reads it directly; there, 0 here together with
     * a 0 longitude counts as an unknown position.
     */
    @SerializedName("latitude")
    public double latitude;

    @SerializedName("longitude")
    public double longitude;

    @SerializedName("province")
    private String province;

    @SerializedName("city")
    private String city;

    @SerializedName("district")
    private String district;

    @SerializedName("city_code")
    private String cityCode;

    @SerializedName("is_gaode")
    public boolean isGaode;

    @SerializedName("time")
    private long time;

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

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public boolean isGaode() {
        return isGaode;
    }

    public void setGaode(boolean isGaode) {
        this.isGaode = isGaode;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /** A fix is usable when it has a city or a position. */
    public boolean isValid() {
        // Usable if any one of the three holds. For example, city null, latitude 0 and longitude
        // 12.5 is valid, but an empty city at exactly 0,0 is not.
        return !android.text.TextUtils.isEmpty(city) || latitude != 0 || longitude != 0;
    }
}
