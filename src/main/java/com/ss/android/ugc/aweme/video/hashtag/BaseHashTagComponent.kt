package com.ss.android.ugc.aweme.video.hashtag

import android.view.View
import com.ss.android.ugc.aweme.shortvideo.ChallengeItem2
import com.ss.android.ugc.aweme.shortvideo.InterveneHistoryConfig

/**
 * A hashtag part of the caption editor: it finds its views in the host view, is handed the
 * recommended hashtags (bindData) and tells the callback which one the user picked.
 */
abstract class BaseHashTagComponent(@JvmField val params: ComponentParams) {

    /** The caption editor's view that holds the component's views, the creation id, and who hears a pick. */
    class ComponentParams(val host: View, val creationId: String, val callback: Callback)

    interface Callback {
        fun onHashTagSelected(challenge: ChallengeItem2)
    }

    /** Shows the hashtags now held. */
    abstract fun refreshView()

    /** Takes the server's recommended hashtags. */
    abstract fun bindData(challengeData: InterveneHistoryConfig?)
}
