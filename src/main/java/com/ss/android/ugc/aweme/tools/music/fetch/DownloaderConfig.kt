package com.ss.android.ugc.aweme.tools.music.fetch

import com.ss.android.ugc.aweme.component.music.MusicService

/** Whether music is to be fetched again by the downloader rather than taken from the cache (a setting). */
object DownloaderConfig {
    @JvmStatic
    fun forceUseDownloader(): Boolean = MusicService.createIMusicServicebyMonsterPlugin(false).isMusicForceUseDownloader
}
