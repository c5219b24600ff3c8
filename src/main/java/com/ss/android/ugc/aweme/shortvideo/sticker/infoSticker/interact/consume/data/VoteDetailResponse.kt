package com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.data

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.profile.model.User

/** One page of the users who voted for an option, with the offset of the next page. */
class VoteDetailResponse : BaseResponse() {
    @SerializedName("user_list")
    var users: List<User>? = null

    @SerializedName("offset")
    var offset: Int = 0

    @SerializedName("has_more")
    var hasMore: Boolean = false
}
