package com.ss.android.ugc.aweme.shortvideo.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.music.model.Music

/** The music the server suggests for an uploaded edit (its frames or pictures). */
class SuggestMusicList : BaseResponse() {
    @SerializedName("music_list")
    @JvmField
    var musicList: List<Music>? = null
}
