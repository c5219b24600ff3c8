package com.ss.android.ugc.aweme.story.request

/** The users whose stories are asked for, their ids joined by commas. */
data class StoryListParam(val uids: String)
