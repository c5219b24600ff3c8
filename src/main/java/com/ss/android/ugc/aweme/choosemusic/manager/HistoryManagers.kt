package com.ss.android.ugc.aweme.choosemusic.manager

/** The history rows' names for the picker's search histories. */
typealias ClearHistoryManager = com.ss.android.ugc.aweme.choosemusic.history.ClearHistoryManager

typealias RecentMusicManager = com.ss.android.ugc.aweme.choosemusic.history.RecentMusicManager
