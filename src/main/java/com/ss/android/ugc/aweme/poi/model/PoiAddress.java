/*
 * A Gson-mapped address record. address and cityCode can come from the two-argument constructor,
 * while city, province and district come only from JSON or the setters. toPoiAddress returns a
 * fresh instance carrying all five fields.
 */
package com.ss.android.ugc.aweme.poi.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** An address: the text and the city code it lies in. */
public class PoiAddress implements Serializable {
    @SerializedName("address")
    private String address;

    @SerializedName("city_code")
    private String cityCode;

    @SerializedName("city")
    private String city;

    @SerializedName("province")
    private String province;

    @SerializedName("district")
    private String district;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    /**
     * Used by Gson and by toPoiAddress, which then fills the fields directly.
     */
    public PoiAddress() {
    }

    /**
     * city, province and district stay null here.
     */
    public PoiAddress(String address, String cityCode) {
        this.address = address;
        this.cityCode = cityCode;
    }

    /** A copy of this address, for a place passed on in its short form. */
    public PoiAddress toPoiAddress() {
        // Field-by-field copy; the fields are immutable Strings, so later setter calls on either
        // object never change the other.
        PoiAddress copy = new PoiAddress();
        copy.address = address;
        copy.cityCode = cityCode;
        copy.city = city;
        copy.province = province;
        copy.district = district;
        return copy;
    }
}
