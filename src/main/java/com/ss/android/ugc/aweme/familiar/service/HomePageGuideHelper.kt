package com.ss.android.ugc.aweme.familiar.service

import com.bytedance.keva.Keva

/** The home page's other guides that take precedence over the sync prompt. */
object HomePageGuideHelper {
    private val keva: Keva get() = Keva.getRepo("familiar_guide")

    /** Teenager mode shows no prompts. */
    var isTeenagerModeOn: Boolean
        get() = keva.getBoolean("teenager_mode_on", false)
        set(value) = keva.storeBoolean("teenager_mode_on", value)

    /** The profile guide shows first, until the user has seen it. */
    fun canShowProfileGuide(): Boolean = keva.getBoolean("profile_guide_pending", false)
}
