package com.ss.android.ugc.aweme.choosemusic.api;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.api.BaseResponse;
import com.ss.android.ugc.aweme.music.model.Music;
import com.ss.android.ugc.aweme.music.model.MusicSearchCorrectInfo;

import java.util.List;

/** A page of one of the music picker's lists. */
public class MusicListResponse extends BaseResponse {
    @SerializedName("music_list")
    public List<Music> musicList;

    @SerializedName("cursor")
    public long cursor;

    @SerializedName("has_more")
    public int hasMore;

    /** The search's correction, when the keyword found nothing. */
    @SerializedName("correct_info")
    public MusicSearchCorrectInfo correctInfo;
}
