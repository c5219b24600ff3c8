package com.ss.android.ugc.aweme.music.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.model.UrlModel
import java.io.Serializable

/** A music collection (a playlist of the music library): its id, name and cover. */
class MusicCollectionItem : Serializable {
    @JvmField
    @SerializedName("mc_id")
    var mcId: String? = null

    @JvmField
    @SerializedName("mc_name")
    var mcName: String? = null

    @JvmField
    @SerializedName("aweme_cover")
    var awemeCover: UrlModel? = null
}
