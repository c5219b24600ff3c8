/*
 * Gson model for one page of anchor videos, where aweme_list and has_more default to an empty list
 * and false when absent.
 */
package com.ss.android.ugc.aweme.commerce.sdk.seeding.videos.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.commerce.model.CommerceBaseResponse
import com.ss.android.ugc.aweme.feed.model.Aweme

class AnchorVideosResponse : CommerceBaseResponse() {

    @SerializedName("aweme_list")
    var awemeList: List<Aweme> = mutableListOf()

    @SerializedName("has_more")
    var hasMore = false
}
