package com.ss.android.ugc.aweme.poi.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.model.UrlModel
import java.io.Serializable

/**
 * A photo of a POI in three sizes.
 */
data class PoiPhoto(
    @SerializedName("pic_small")
    var picSmall: UrlModel? = null,
    @SerializedName("pic_medium")
    var picMedium: UrlModel? = null,
    @SerializedName("pic_large")
    var picLarge: UrlModel? = null
) : Serializable
