package com.ss.android.ugc.aweme.music.presenter

import com.ss.android.ugc.aweme.feed.model.LogPbBean

/**
 * Groups the search ids for logging. Any field may be null.
 */
data class MusicSearchMobParams(
    val searchId: String?,
    val logPbBean: LogPbBean?,
    val imprId: String?
) {
}
