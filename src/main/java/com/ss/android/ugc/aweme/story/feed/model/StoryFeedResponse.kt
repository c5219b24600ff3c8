package com.ss.android.ugc.aweme.story.feed.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.feed.model.LogPbBean
import com.ss.android.ugc.aweme.story.api.model.UserStory

/** An answer of the story feed: the users' stories asked for, with the cursors to page on. */
class StoryFeedResponse : BaseResponse() {
    @SerializedName("user_stories")
    var userStories: List<UserStory>? = null

    @SerializedName("max_cursor")
    var maxCursor: Long = 0

    @SerializedName("min_cursor")
    var minCursor: Long = 0

    @SerializedName("has_more")
    var hasMore: Int = 0

    @SerializedName("log_pb")
    var logPb: LogPbBean? = null
}
