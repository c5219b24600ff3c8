/*
 * Request key for DeleteStoryModel; as a data class, it compares equal when both ids match.
 */
package com.ss.android.ugc.aweme.story.request

data class StoryDeleteParam(val storyId: String, val userId: String) {

}
