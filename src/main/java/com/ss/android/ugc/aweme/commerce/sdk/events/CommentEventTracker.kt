package com.ss.android.ugc.aweme.commerce.sdk.events

import android.os.SystemClock

/**
 * Follows one visit of a goods item's comment page, for comment_card_duration: where it was
 * entered from (start), the comment group last picked on it (currentTagName) and how long it
 * stayed open (finish sends the event).
 */
object CommentEventTracker {

    var currentTagName: String? = null

    private var entrance: String? = null
    private var startTime = 0L

    /** The comment page was opened from entrance. */
    @JvmStatic
    fun start(entrance: String) {
        this.entrance = entrance
        currentTagName = null
        startTime = SystemClock.elapsedRealtime()
    }

    /** The comment page closed: sends its duration with the ids filled in by fill. Nothing without a start. */
    @JvmStatic
    fun finish(fill: CommentCardDurationEvent.() -> Unit) {
        val from = entrance ?: return
        entrance = null
        CommentCardDurationEvent().apply {
            fill()
            commentEntrance = from
            commentTag = currentTagName ?: CommentCardDurationEvent.allTabName
            duration = (SystemClock.elapsedRealtime() - startTime).toString()
        }.report()
    }
}
