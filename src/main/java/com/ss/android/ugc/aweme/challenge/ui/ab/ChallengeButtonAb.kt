/*
 * Declares the two Group constants of ABKey "hashtag_record_new"; only oldStyle carries Group(a =
 * true).
 */
package com.ss.android.ugc.aweme.challenge.ui.ab

import com.bytedance.ies.abmock.annotations.ABKey
import com.bytedance.ies.abmock.annotations.Group

@ABKey(a = "hashtag_record_new")
object ChallengeButtonAb {
    @Group
    const val newStyle = true

    @Group(a = true)
    const val oldStyle = false
}
