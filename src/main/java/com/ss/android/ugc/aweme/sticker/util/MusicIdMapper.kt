package com.ss.android.ugc.aweme.sticker.util

/** The trackers' name for the map of sticker music files. */
typealias MusicIdMapper = com.ss.android.ugc.aweme.sticker.utils.MusicIdMapper
