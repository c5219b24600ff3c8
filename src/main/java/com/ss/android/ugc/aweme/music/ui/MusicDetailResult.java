package com.ss.android.ugc.aweme.music.ui;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.api.BaseResponse;

import java.util.List;

/** A page of the music like the single-song page's song, the closest first. */
public class MusicDetailResult extends BaseResponse {
    @SerializedName("music_list")
    public List<SimilarMusicItem> musicList;

    @SerializedName("cursor")
    public long cursor;

    @SerializedName("has_more")
    public int hasMore;
}
