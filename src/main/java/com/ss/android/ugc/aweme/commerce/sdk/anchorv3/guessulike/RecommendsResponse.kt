/*
 * Holds one page of recommended videos parsed by Gson, along with a flag that says whether more
 * pages exist.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.guessulike

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.feed.model.Aweme

class RecommendsResponse {
    @SerializedName("has_more")
    var hasMore: Boolean = false

    @SerializedName("aweme_list")
    val awemeList: List<Aweme> = emptyList()
}
