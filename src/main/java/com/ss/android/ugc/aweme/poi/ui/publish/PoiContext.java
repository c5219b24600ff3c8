package com.ss.android.ugc.aweme.poi.ui.publish;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The place a video is shot at, handed to the recorder as its POI sticker: the place, its position
 * and the rating the video is shot for.
 */
public class PoiContext implements Serializable {
    private static final Gson GSON = new Gson();

    @SerializedName("shoot_poi_id")
    public String mShootPoiId;

    @SerializedName("shoot_poi_name")
    public String mShootPoiName;

    @SerializedName("lat")
    private String lat;

    @SerializedName("lng")
    private String lng;

    @SerializedName("poi_rate_id")
    public String mPoiRateId;

    @SerializedName("poi_rate_prompt")
    public String mPoiRatePrompt;

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    /** The context as the JSON text the recorder carries. */
    public static String serializeToStr(PoiContext context) {
        return context == null ? null : GSON.toJson(context);
    }

    public static PoiContext deserializeFromStr(String text) {
        return text == null ? null : GSON.fromJson(text, PoiContext.class);
    }
}
