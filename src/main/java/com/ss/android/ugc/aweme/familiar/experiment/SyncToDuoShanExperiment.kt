package com.ss.android.ugc.aweme.familiar.experiment

import com.bytedance.ies.abmock.ABManager
import com.bytedance.ies.abmock.annotations.ABKey
import com.bytedance.ies.abmock.annotations.Group

/**
 * Which sync-to-Duoshan prompts a user sees: 0 none (normal), 1 the old publish prompt, 2 sync
 * the new video only, 3 to 5 the new prompts (5 also on the home page entrance only).
 */
@ABKey(a = "sync_to_duoshan_group")
object SyncToDuoShanExperiment {
    @Group(a = true)
    const val NORMAL = 0

    @Group
    const val GROUP_1 = 1

    @Group
    const val GROUP_2 = 2

    @Group
    const val GROUP_3 = 3

    @Group
    const val GROUP_4 = 4

    @Group
    const val GROUP_5 = 5

    private val group: Int
        get() = ABManager.getInstance().getIntValue(SyncToDuoShanExperiment::class.java, true, "sync_to_duoshan_group", 31744, NORMAL)

    val isNormal: Boolean get() = group == NORMAL
    val isGroup2: Boolean get() = group == GROUP_2
    val isGroup3: Boolean get() = group == GROUP_3
    val isGroup4: Boolean get() = group == GROUP_4
    val isGroup5: Boolean get() = group == GROUP_5
}
