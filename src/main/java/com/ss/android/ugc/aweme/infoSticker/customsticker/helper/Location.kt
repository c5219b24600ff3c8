/*
 * Rectangle whose left, top, width and height map to the JSON keys x, y, w and h through Gson.
 */
package com.ss.android.ugc.aweme.infoSticker.customsticker.helper

import com.google.gson.annotations.SerializedName

data class Location(
    @SerializedName("x")
    val left: Int,
    @SerializedName("y")
    val top: Int,
    @SerializedName("w")
    val width: Int,
    @SerializedName("h")
    val height: Int) {

    override fun toString(): String = "[$left, $top], width: $width, height: $height"
}
