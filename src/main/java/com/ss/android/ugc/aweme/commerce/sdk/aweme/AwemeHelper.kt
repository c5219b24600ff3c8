package com.ss.android.ugc.aweme.commerce.sdk.aweme

import com.ss.android.ugc.aweme.awemeservice.AwemeService
import com.ss.android.ugc.aweme.feed.model.Aweme

/** The shop's view of the app's video cache (AwemeService). */
object AwemeHelper {
    /** The cached video with this id; null when it was never loaded. */
    @JvmStatic
    fun getAweme(awemeId: String?): Aweme? =
        if (awemeId.isNullOrEmpty()) null else AwemeService.getService(true).getAwemeById(awemeId)

    /** Puts a loaded video into the cache (replacing an older copy) and returns the cached one. */
    @JvmStatic
    fun buildAweme(aweme: Aweme): Aweme = AwemeService.getService(true).updateAweme(aweme)
}
