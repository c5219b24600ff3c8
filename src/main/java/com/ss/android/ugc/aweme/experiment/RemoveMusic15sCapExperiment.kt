package com.ss.android.ugc.aweme.experiment

import com.bytedance.ies.abmock.annotations.ABKey
import com.bytedance.ies.abmock.annotations.Group

/** Whether a track's audition plays its own length instead of at most 15 seconds. */
@ABKey(a = "remove_15s_cap_music")
object RemoveMusic15sCapExperiment {
    @Group(a = true)
    const val REMOVE = true

    @Group
    const val KEEP = false
}
