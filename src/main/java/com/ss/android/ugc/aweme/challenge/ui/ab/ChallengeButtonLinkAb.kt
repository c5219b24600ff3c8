/*
 * Declares three Int Group constants, 1, 2 and 0, under ABKey "live_challenge_shoot_button_style";
 * only defaultWithTextJoin carries Group(a = true).
 */
package com.ss.android.ugc.aweme.challenge.ui.ab

import com.bytedance.ies.abmock.annotations.ABKey
import com.bytedance.ies.abmock.annotations.Group

@ABKey(a = "live_challenge_shoot_button_style")
object ChallengeButtonLinkAb {
    @Group
    const val liveWithTextJoin = 1

    @Group
    const val liveWithTextLive = 2

    @Group(a = true)
    const val defaultWithTextJoin = 0
}
