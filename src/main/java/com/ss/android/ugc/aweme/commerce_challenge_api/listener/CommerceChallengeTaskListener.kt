package com.ss.android.ugc.aweme.commerce_challenge_api.listener

/** Told of taps in a challenge's task panel: a duet video was picked. */
interface CommerceChallengeTaskListener {
    fun onDuetVideoClick(awemeId: String)
}
