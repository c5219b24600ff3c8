package com.ss.android.ugc.aweme.video.hashtag.helper

import com.ss.android.ugc.aweme.shortvideo.ChallengeItem2
import com.ss.android.ugc.aweme.shortvideo.InterveneHistoryConfig

/** The hashtags the caption's row shows. */
object HashTagListHelper {
    /** The recommended hashtags of the config in the server's order, each name once; none without a config. */
    @JvmStatic
    fun getHashTagList(config: InterveneHistoryConfig?): List<ChallengeItem2> =
        config?.interveneList.orEmpty().distinctBy { it.challengeName }
}
