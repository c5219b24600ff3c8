package com.ss.android.ugc.aweme.music.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.api.BaseResponse;

/** The music detail answer: the track itself. */
public class MusicDetail extends BaseResponse {
    @SerializedName("music_info")
    public Music music;
}
