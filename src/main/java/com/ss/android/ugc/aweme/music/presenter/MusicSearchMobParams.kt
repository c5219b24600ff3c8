/*
 * Immutable value holding a search id, a LogPbBean and an impression id as Java fields.
 */
package com.ss.android.ugc.aweme.music.presenter

import com.ss.android.ugc.aweme.feed.model.LogPbBean

data class MusicSearchMobParams(
    @JvmField val searchId: String?,
    @JvmField val logPbBean: LogPbBean?,
    @JvmField val imprId: String?
) {
}
