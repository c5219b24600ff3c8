package com.bytedance.android.xr.xrsdk_api.base.model

import com.google.gson.annotations.SerializedName

/** An image's addresses as the XR server sends them (a user's avatar). */
data class CoverMoreClickListener(
    @SerializedName("uri") val uri: String? = null,
    @SerializedName("url_list") val urlList: List<String>? = null
)
