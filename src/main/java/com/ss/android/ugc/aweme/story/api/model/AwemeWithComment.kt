package com.ss.android.ugc.aweme.story.api.model

/** A story as the story pages show it: the post (with its life story) and whether it was seen. */
open class AwemeWithComment : com.ss.android.ugc.aweme.feed.model.Aweme() {
    @Transient
    var isRead: Boolean = false

    /** The id of the story this post carries ("" when it carries none). */
    val storyId: String
        get() = lifeStory?.storyId ?: ""
}
