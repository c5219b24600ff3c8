package com.bytedance.android.livesdk.livecommerce.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One spec of a goods item (e.g. colour) with its values. */
data class SpecificInfo(
    @SerializedName("id") var id: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("values") var values: List<String>? = null
) : Serializable
