package com.ss.android.ugc.aweme.familiar.setting

import com.google.gson.annotations.SerializedName

/** One emoji of the familiar feed's quick comment bar: the emoji's key ("[smile]") and the text it sends. */
class EmojiConfig(
    @SerializedName("key") val key: String?,
    @SerializedName("text") val text: String?
)
