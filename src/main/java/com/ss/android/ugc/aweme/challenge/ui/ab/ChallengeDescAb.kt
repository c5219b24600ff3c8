package com.ss.android.ugc.aweme.challenge.ui.ab

import com.bytedance.ies.abmock.ABManager
import com.bytedance.ies.abmock.annotations.ABKey
import com.bytedance.ies.abmock.annotations.Group

/** Whether the hashtag picker shows each hashtag's description under its name. */
@ABKey(a = "live_challenge_show_desc")
object ChallengeDescAb {
    @Group(a = true)
    const val SHOW = true

    @Group
    const val HIDE = false

    @JvmStatic
    fun showDesc(): Boolean =
        ABManager.getInstance().getBooleanValue(ChallengeDescAb::class.java, true, "live_challenge_show_desc", 31744, SHOW)
}
