package com.ss.android.ugc.aweme.sticker.panel.guide

import com.google.gson.annotations.SerializedName

/**
 * The guide of a sticker, read from its extra: the address of a GIF or of a Lottie animation shown
 * when the sticker is picked, whether the GIF plays again after it stops, and how long it plays (ms).
 */
class ExtraParams {
    @SerializedName("guide_gif")
    var gifUrl: String? = null

    @SerializedName("guide_lottie")
    var lottieUrl: String? = null

    @SerializedName("guide_loop")
    var loop: Boolean = false

    @SerializedName("guide_duration")
    var duration: Long = 3000L

    fun isGifValid(): Boolean = !gifUrl.isNullOrBlank()

    fun isLottieValid(): Boolean = !lottieUrl.isNullOrBlank()
}
