package com.ss.android.ugc.aweme.challenge.service

/** A change of a live room's hashtag: the room, the hashtag it had (0 none) and the new one. */
data class RoomHashTagParams(
    val roomId: Long,
    val oldChallengeId: Long,
    val newChallengeId: Long,
    val challengeName: String?
)
