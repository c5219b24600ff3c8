/*
 * Declares A/B groups 0 to 3 for the one-key login half-screen experiment, plus the Keva repo and
 * key names LoginDialog uses to record showings.
 */
package com.ss.android.ugc.aweme.account.white.onekey

import com.bytedance.ies.abmock.annotations.ABKey
import com.bytedance.ies.abmock.annotations.Group

@ABKey("guide_user_login_phone_one_key_half_screen")
object OneKeyLoginHalfScreenExperiment {
    @Group(isDefault = true)
    const val DEFAULT_GROUP = 0
    @Group
    const val GROUP1 = 1
    @Group
    const val GROUP2 = 2
    @Group
    const val GROUP3 = 3
    const val KEVA_REPO_NAME = "one_key_login_half_screen"
    /**
     * These keys are fixed strings, not prefixed like those in OneKeyBindHalfScreenExperiment.
     */
    const val KEVA_KEY_SHOW_TIMES = "show_times"
    const val LAST_SHOW_TIME = "last_show_time"

}
