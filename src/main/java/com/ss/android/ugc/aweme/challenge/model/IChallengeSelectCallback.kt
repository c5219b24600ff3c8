package com.ss.android.ugc.aweme.challenge.model

import com.ss.android.ugc.aweme.discover.model.Challenge

/** What the hashtag picker tells its opener. source: "operation", "recommend", "db", "search" or "self_defined". */
interface IChallengeSelectCallback {
    fun onChallengeDialogShow()

    fun onChallengeDialogDismiss()

    fun onChallengeSelectSuccess(challenge: Challenge?, source: String, fromSearch: Boolean)

    fun onChallengeSelectFailed()
}
