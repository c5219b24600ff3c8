/*
 * One Gson-mapped page of the story listing, which adds paging fields and log data to the base
 * response.
 */
package com.ss.android.ugc.aweme.story.profile.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.story.api.model.DailyStory
import com.ss.android.ugc.aweme.feed.model.LogPbBean
import java.io.Serializable

class AllStoryResponse:BaseResponse(), Serializable {
    /**
     * Kept as an Int flag, not a Boolean; it stays 0 when the field is missing.
     */
    @SerializedName("has_more")
    var hasMore = 0

    @SerializedName("log_pb")
    var logpb: LogPbBean? = null

    @SerializedName("cursor")
    var cursor: Long = 0

    //日聚合
    @SerializedName("daily_story_list")
    var dailyStoryList: List<DailyStory>? = null

}
