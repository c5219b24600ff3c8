package com.ss.android.ugc.aweme.familiar.service

import com.ss.android.ugc.aweme.feed.model.Aweme

/** The familiar (friends) feature's services, with their experiment switches. */
object FamiliarServiceHolder {
    /** Switches of the familiar experiments; all off until the experiment settings turn them on. */
    class FamiliarExperimentService {
        @JvmField
        var enabled = false

        /** Event types (pages) where the bottom comment input shows. */
        @JvmField
        val bottomInputEventTypes: MutableSet<String> = HashSet()

        @JvmField
        var bottomInputDelayMs = 0L

        @JvmField
        var hideAfterComment = false

        @JvmField
        var successAnimationEnabled = false

        fun isEnabled(): Boolean = enabled

        fun isBottomInputEnabled(eventType: String?, aweme: Aweme?): Boolean =
                enabled && aweme != null && eventType != null && eventType in bottomInputEventTypes

        /** How long (ms) after a video starts the bottom input appears; 0: at once. */
        fun bottomInputDelay(): Long = bottomInputDelayMs

        fun shouldHideAfterComment(): Boolean = hideAfterComment

        fun isSuccessAnimationEnabled(): Boolean = successAnimationEnabled
    }

    /** Feed state shared by the feed's guides. */
    class FamiliarFeedService {
        @Volatile
        var isStoryGuideShowing = false
    }

    /** Told when the sync-to-Duoshan dialog goes away. */
    fun interface SyncDismissCallback {
        fun onDismiss()
    }

    @JvmStatic
    val familiarExperimentService = FamiliarExperimentService()

    @JvmStatic
    val familiarFeedService = FamiliarFeedService()

    /** The holder itself, for callers that reach the services through it. */
    @JvmStatic
    val service: FamiliarServiceHolder
        get() = this

    @JvmStatic
    var syncSuoshanDismissCb: SyncDismissCallback? = null
}
