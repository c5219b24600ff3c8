package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.api.BaseResponse;

import java.util.List;

/** The music ranking: its rows and when it was made. */
public class HotSearchMusicListResponse extends BaseResponse {
    @SerializedName("music_list")
    public List<HotSearchMusicItem> items;

    @SerializedName("active_time")
    public String activeTime;
}
