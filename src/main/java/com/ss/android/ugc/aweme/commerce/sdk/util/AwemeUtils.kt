package com.ss.android.ugc.aweme.commerce.sdk.util

import com.ss.android.ugc.aweme.feed.model.Aweme

object AwemeUtils {
    /** Whether the video has something to play: a play address and a length. */
    @JvmStatic
    fun isVideoPlayable(aweme: Aweme): Boolean {
        val video = aweme.video ?: return false
        return video.duration > 0 && !video.downloadAddr?.urlList.isNullOrEmpty()
    }
}
