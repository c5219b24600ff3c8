package com.ss.android.ugc.aweme.feed.model.poi;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.model.LogPbBean;

import java.io.Serializable;
import java.util.List;

/** A page of the videos of a street: the videos, whether more follow, and the street's plays. */
public class PoiStreetFeedResponse implements Serializable {
    @SerializedName("status_code")
    public int code;

    @SerializedName("aweme_list")
    public List<Aweme> poiAwemeList;

    @SerializedName("log_pb")
    public LogPbBean logPb;

    @SerializedName("has_more")
    public int hasMore;

    @SerializedName("page_view_count")
    public long pageViewCount;
}
