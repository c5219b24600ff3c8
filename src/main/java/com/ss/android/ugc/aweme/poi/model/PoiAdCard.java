package com.ss.android.ugc.aweme.poi.model;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd;

import java.io.Serializable;
import java.util.List;

/**
 * The ads of a POI page as the server sends them: raw ad JSON strings, and the one raw string the
 * page shows in its ad slot.
 */
public class PoiAdCard implements Serializable {
    private static final Gson GSON = new Gson();

    @SerializedName("raw_datas")
    private List<String> rawDatas;

    @SerializedName("raw_data")
    private String rawData;

    public List<String> getRawDatas() {
        return rawDatas;
    }

    public void setRawDatas(List<String> rawDatas) {
        this.rawDatas = rawDatas;
    }

    public String getRawData() {
        return rawData;
    }

    public void setRawData(String rawData) {
        this.rawData = rawData;
    }

    /** The ad of a raw JSON string, or null when the string is empty or no ad JSON. */
    public static AwemeRawAd getAwemeRawAd(String raw) {
        if (raw == null || raw.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(raw, AwemeRawAd.class);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
