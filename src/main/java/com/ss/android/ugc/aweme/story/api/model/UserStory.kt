package com.ss.android.ugc.aweme.story.api.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.feed.model.LogPbBean
import java.io.Serializable

/**
 * One user's stories as the feed pages them: the ids of all of them, the posts loaded so far
 * (from curPos on), where reading stopped, and whether the user read them all (readFlag 1).
 */
class UserStory : Serializable {
    @SerializedName("aweme_list")
    var awemeList: MutableList<AwemeWithComment>? = null

    @SerializedName("all_story_list")
    var allStoryList: List<StoryBrief?>? = null

    @SerializedName("read_flag")
    var readFlag: Int = 0

    @SerializedName("cur_pos")
    var curPos: Long = 0

    @SerializedName("last_pos")
    var lastPos: Long = 0

    @SerializedName("total_count")
    var totalCount: Int = 0

    @SerializedName("log_pb")
    var logPb: LogPbBean? = null

    /** One of the user's stories before its post is loaded: its id and when it was made. */
    class StoryBrief : Serializable {
        @SerializedName("story_id")
        var stroyId: String? = null

        @SerializedName("create_time")
        var createTime: Long = 0
    }
}
