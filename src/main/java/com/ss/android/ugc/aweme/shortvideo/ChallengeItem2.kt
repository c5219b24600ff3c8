package com.ss.android.ugc.aweme.shortvideo

/** The second name the settings give the suggested challenge. */
typealias ChallengeItem2 = ChallengeItem
