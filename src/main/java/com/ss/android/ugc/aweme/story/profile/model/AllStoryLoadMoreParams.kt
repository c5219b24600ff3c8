/*
 * Holds the paging cursor and has-more flag for loading the next page.
 */
package com.ss.android.ugc.aweme.story.profile.model

data class AllStoryLoadMoreParams(
        val cursor: Long,
        val hasMore: Int
)
