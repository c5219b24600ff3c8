package com.ss.android.ugc.aweme.profile.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.api.BaseResponse;

import java.io.Serializable;
import java.util.List;

/** A page of schools (a list, a search, or the ones nearest to a place). */
public class SchoolStruct extends BaseResponse {
    @SerializedName("school_list")
    public List<School> schools;

    @SerializedName("cursor")
    public int cursor;

    @SerializedName("has_more")
    public boolean hasMore;

    /** One school: its id, name and city. */
    public static class School implements Serializable {
        @SerializedName("school_id")
        public String id;

        @SerializedName("school_name")
        public String name;

        @SerializedName("city")
        public String city;
    }
}
