package com.ss.android.ugc.aweme.poi.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Extras of a POI detail: its product shelf, its head line, and whether the user may add photos.
 */
data class PoiExtension(
    @SerializedName("poi_spu_shelf")
    var poiSpuShelf: PoiMultiSpuProductStruct? = null,
    @SerializedName("poi_detail_info")
    var poiDetailInfoStruct: PoiDetailInfoStruct? = null,
    @SerializedName("has_upload_image_permission")
    var hasUploadImagePermission: Boolean = false
) : Serializable
