package com.ss.android.ugc.aweme.challenge.listener

import com.ss.android.ugc.aweme.feed.model.Aweme

/** Hears the awemes of the hashtag page's list each time they change. */
interface ChallengeListener {
    fun onAwemeListUpdated(awemeList: List<Aweme>?)
}
