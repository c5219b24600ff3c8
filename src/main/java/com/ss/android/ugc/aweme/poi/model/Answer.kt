package com.ss.android.ugc.aweme.poi.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An answer to a question about a POI, with its likes and whether the user liked it.
 */
class Answer(
    @SerializedName("answer_id")
    var answerId: String = "",
    @SerializedName("content")
    var content: String? = null,
    @SerializedName("like_amounts")
    var likeAmounts: Int? = null,
    @SerializedName("is_user_like")
    var isUserLike: Boolean? = null
) : Serializable
