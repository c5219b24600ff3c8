/*
 * Bus event naming a touch phase and the view that raised it; index and offset default to 0, as in
 * the pager's touch-down post, which sends START from MAIN_DUET.
 */
package com.ss.android.ugc.aweme.commerce_challenge_impl.duet

import com.meituan.robust.ChangeQuickRedirect

class ChallengeTaskDuetEvent(
    val state: EventState,
    val producer: EventSource,
    val index: Int = 0,
    val offset: Float = 0f
) {
    enum class EventState {
        START,

        SCROLL;

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    enum class EventSource {
        MAIN_DUET,
        ICON_LIST;

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
}
