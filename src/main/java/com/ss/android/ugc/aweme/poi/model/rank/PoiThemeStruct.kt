/*
 * Holds one theme record that Gson fills from the JSON keys named in each annotation, and
 * implements Serializable so whole instances can pass through Java serialization.
 */
package com.ss.android.ugc.aweme.poi.model.rank

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.model.UrlModel

import java.io.Serializable

/**
 * Every field except themeType and count is nullable, so readers must handle absent keys.
 */
data class PoiThemeStruct(
    @SerializedName("plan_id") val planId: String?,
    @SerializedName("theme_id") val themeId: String?,
    @SerializedName("theme_name") val themeName: String?,
    @SerializedName("theme_type") val themeType: Int,
    @SerializedName("cover") val cover: UrlModel?,
    @SerializedName("operator") val operator: String?,
    @SerializedName("count") val count: Int,
    @SerializedName("filter_key") val filterKey: String?
) : Serializable
