/*
 * Declares Int Group constants 0, 1 and 2 under ABKey "challenge_title_bar_search"; only clean
 * carries Group(a = true).
 */
package com.ss.android.ugc.aweme.challenge.ui.ab

import com.bytedance.ies.abmock.annotations.ABKey
import com.bytedance.ies.abmock.annotations.Group

@ABKey(a = "challenge_title_bar_search")
object ChallengeTitlebarAb {
    @Group(a = true)
    const val clean = 0

    @Group
    const val icon = 1

    @Group
    const val box = 2
}
