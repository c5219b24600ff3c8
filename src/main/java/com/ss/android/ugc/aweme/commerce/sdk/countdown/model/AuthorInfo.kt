package com.ss.android.ugc.aweme.commerce.sdk.countdown.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A shop author's reputation as the API gives it: its text, score, level and sales. */
class AuthorInfo : Serializable {
    @SerializedName("text")
    var text: String? = null

    @SerializedName("score")
    var score: Double? = null

    @SerializedName("level")
    var level: Int? = null

    @SerializedName("sales")
    var sales: String? = null
}
