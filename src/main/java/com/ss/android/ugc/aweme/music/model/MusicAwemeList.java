package com.ss.android.ugc.aweme.music.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.api.BaseResponse;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import java.util.List;

/** A page of the videos made with one music, newest first. */
public class MusicAwemeList extends BaseResponse {
    @SerializedName("aweme_list")
    public List<Aweme> awemes;

    @SerializedName("cursor")
    public long cursor;

    @SerializedName("has_more")
    public int hasMore;
}
