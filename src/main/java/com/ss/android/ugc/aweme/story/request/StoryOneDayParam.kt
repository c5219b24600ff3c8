/*
 * Mutable paging request for FetchOneDayLifeModel; the cursors and count are required, and every
 * other field defaults to null or 0.
 */
package com.ss.android.ugc.aweme.story.request

data class StoryOneDayParam(var maxCursor: Long, var minCursor: Long, var count: Int,
                            var storyId: String? = null, var timeZone: String? = null,
                            var uid: String? = null, var readFlag: Int = 0)
