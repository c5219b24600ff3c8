package com.ss.android.ugc.aweme.challenge.viewmodel

/** The hashtag page's view model (one class: ChallengeDetailViewModel). */
typealias ChallengeDetailJediViewModel = ChallengeDetailViewModel
