package com.ss.android.ugc.aweme.story.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The stories a user posted on one day. */
class DailyStory : Serializable {
    @SerializedName("date")
    var date: String? = null

    @SerializedName("story_list")
    var storyList: List<AwemeWithComment> = emptyList()
}
