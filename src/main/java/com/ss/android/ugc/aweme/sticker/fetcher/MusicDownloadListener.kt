package com.ss.android.ugc.aweme.sticker.fetcher

/** The fetchers' name for the listener of a sticker's music download. */
typealias MusicDownloadListener = com.ss.android.ugc.aweme.sticker.listener.MusicDownloadListener
