package com.ss.android.ugc.aweme.challenge.service

/** The live rooms' side of hashtags. */
interface LiveChallengeDelegate {
    /** Sets the broadcasting room's hashtag; the listener hears whether the room took it. */
    fun updateBroadcastRoomHashTag(params: RoomHashTagParams, listener: ChallengeSelectListener)
}
