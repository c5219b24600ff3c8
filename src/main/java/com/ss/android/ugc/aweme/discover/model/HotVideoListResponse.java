package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.api.BaseResponse;
import com.ss.android.ugc.aweme.hotsearch.model.DataParams;

import java.util.List;

/** A video ranking: its rows, when it was made, and the weekly editions there are. */
public class HotVideoListResponse extends BaseResponse {
    @SerializedName("aweme_list")
    public List<HotVideoItem> items;

    @SerializedName("active_time")
    public String activeTime;

    @SerializedName("edition_list")
    public List<DataParams> editions;

    @SerializedName("cover")
    public com.ss.android.ugc.aweme.base.model.UrlModel cover;
}
