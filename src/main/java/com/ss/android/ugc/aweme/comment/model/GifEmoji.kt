/*
 * Holds one GIF sticker entry as deserialized by Gson, with each field bound to the JSON key in
 * its SerializedName; logPb has no annotation and is the only mutable field.
 */
package com.ss.android.ugc.aweme.comment.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.model.UrlModel
import com.ss.android.ugc.aweme.feed.model.LogPbBean
import java.io.Serializable

/**
 * Gif emoji bean
 */
class GifEmoji : Serializable {

    @SerializedName("id")
    val id: String = ""
    
    @SerializedName("origin")
    val origin: UrlModel? = null
    
    @SerializedName("thumbnail")
    val thumbnail: UrlModel? = null

    @SerializedName("image_id")
    val imageId: Long = 0
    
    @SerializedName("stcker_type")
    val stickerType: Int = 0
    
    var logPb: LogPbBean? = null
}
