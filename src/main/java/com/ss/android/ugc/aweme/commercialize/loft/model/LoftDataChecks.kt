package com.ss.android.ugc.aweme.commercialize.loft.model

import com.ss.android.ugc.aweme.commercialize.loft.style.LoftStyle

/** Rules a loft's data must meet before its package is fetched and it is shown. */
object LoftDataChecks {
    /** A loft needs an id, its package's address, at least one video, and must not have ended (end time in seconds). */
    @JvmStatic
    fun isValid(data: LoftData): Boolean =
        !data.id.isNullOrEmpty() &&
            !data.animationRes?.downloadUrl.isNullOrEmpty() &&
            !data.videoList.isNullOrEmpty() &&
            (data.endTime ?: 0) > System.currentTimeMillis() / 1000

    /** A loft whose status is the direct-open style opens its page at once instead of waiting to be pulled down to. */
    @JvmStatic
    fun hasAlternateFlow(data: LoftData): Boolean = data.status == LoftStyle.DIRECT_OPEN.ordinal
}
