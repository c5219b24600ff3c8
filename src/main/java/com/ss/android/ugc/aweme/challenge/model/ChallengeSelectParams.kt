package com.ss.android.ugc.aweme.challenge.model

import com.ss.android.ugc.aweme.discover.model.Challenge
import java.io.Serializable

/**
 * What the live-room hashtag picker is opened with: where from ("live_take" before the broadcast
 * starts, ...), the hashtag chosen so far, the room's facts (extraParam: "room_id", "is_living" 1
 * while broadcasting) and the page that opened it.
 */
class ChallengeSelectParams(
    @JvmField val entranceType: String?,
    @JvmField val currentSelectChallenge: Challenge?,
    @JvmField val extraParam: Map<String, String>?,
    @JvmField val enterFrom: String?
) : Serializable {
    val roomId: String?
        get() = extraParam?.get("room_id")

    /** Whether the room is broadcasting now: then a pick changes the room's hashtag on the server. */
    val isLiving: Boolean
        get() = extraParam?.get("is_living") == "1"
}
