package com.ss.android.ugc.aweme.infoSticker.customsticker.model

import com.google.gson.annotations.SerializedName

/** The custom-sticker effect's extra settings: the largest image (height, width) the cut-out takes; 0 keeps the default. */
class CustomStickerExtra {
    @SerializedName("upload_height_limit")
    var uploadHeightLimit: Int = 0

    @SerializedName("upload_width_limit")
    var uploadWidthLimit: Int = 0
}
