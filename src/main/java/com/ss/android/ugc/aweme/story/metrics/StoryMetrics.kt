/*
 * Builds the "story_download" event step by step: each setter adds one parameter to the shared
 * builder and returns this instance, so the calls chain, and post sends everything added so far.
 * The builder is never cleared, so calling post again sends the same parameters.
 */
package com.ss.android.ugc.aweme.story.metrics

import com.ss.android.ugc.aweme.app.event.EventMapBuilder
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.feed.model.LogPbBean

/** The event of a story's download, built with its parameters and then posted. */
class StoryMetrics {
    private val builder = EventMapBuilder.newBuilder()

    fun setRelation(relation: String) = apply { builder.appendParam("relation_tag", relation) }

    fun setAuthorId(authorId: String) = apply { builder.appendParam("author_id", authorId) }

    fun setGroupId(groupId: String?) = apply { builder.appendParam("group_id", groupId) }

    /**
     * Sends the log's impr id, or "" when logPb or its impr id is null.
     */
    fun setLogPb(logPb: LogPbBean?) = apply { builder.appendParam("log_pb", logPb?.imprId ?: "") }

    fun setEnterFrom(enterFrom: String) = apply { builder.appendParam("enter_from", enterFrom) }

    fun setEnterMethod(enterMethod: String) = apply { builder.appendParam("enter_method", enterMethod) }

    fun post() {
        EventLogger.onEvent("story_download", builder.params)
    }
}
