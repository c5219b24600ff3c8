package com.ss.android.ugc.aweme.poi.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A service a place or product offers, shown as an icon (e.g. booking, delivery). */
data class PoiIconServiceType(
        @SerializedName("type") val type: Int = 0,
        @SerializedName("name") val name: String? = null) : Serializable
