package com.ss.android.ugc.aweme.shortvideo

/** A row of the hashtag suggestions: the challenge it shows. */
class ItemWrapper {
    var challenge: ChallengeItem? = null
}
