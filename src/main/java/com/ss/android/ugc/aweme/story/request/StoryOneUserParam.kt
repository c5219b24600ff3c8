/*
 * Mutable paging request for FetchOneUserLifeModel; the cursors, count and isReverse are required,
 * and the other fields default to null or 0.
 */
package com.ss.android.ugc.aweme.story.request

data class StoryOneUserParam(var uid: String? = null, var maxCursor: Long, var minCursor: Long,
                             var count: Int, var timeZone: String? = null, var isReverse: Int,
                             var readFlag: Int = 0)
