package com.ss.android.ugc.aweme.feed.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.api.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * The cities the nearby feed can show: the one the user is in, the ones chosen before, the hot ones
 * and all of them, sorted by pinyin.
 */
public class NearbyCities extends BaseResponse {
    @SerializedName("current")
    public CityBean current;

    @SerializedName("old")
    public List<CityBean> old;

    @SerializedName("hot")
    public List<CityBean> hot;

    @SerializedName("all")
    public List<CityBean> all;

    /** One city: its code, its name and its name in pinyin. */
    public static class CityBean implements Serializable {
        @SerializedName("code")
        public String code;

        @SerializedName("name")
        public String name;

        @SerializedName("cn_pinyin")
        public String cnPinyin;
    }
}
