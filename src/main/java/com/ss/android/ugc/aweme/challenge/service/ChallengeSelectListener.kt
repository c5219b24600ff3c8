package com.ss.android.ugc.aweme.challenge.service

/** Whether a live room took the hashtag. */
interface ChallengeSelectListener {
    fun onSuccess()

    fun onFailed()
}
