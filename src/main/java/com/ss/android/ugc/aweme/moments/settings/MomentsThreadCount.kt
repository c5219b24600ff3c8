package com.ss.android.ugc.aweme.moments.settings

import com.bytedance.ies.abmock.annotations.ABKey
import com.bytedance.ies.abmock.annotations.Group

/** How many threads photo recognition runs on. */
@ABKey(a = "moments_thread_count")
object MomentsThreadCount {
    @Group(a = true)
    const val DEFAULT = 3
}
