package com.ss.android.ugc.aweme.music.ui

import android.content.Context
import com.ss.android.ugc.aweme.music.MusicPlayHelper
import com.ss.android.ugc.aweme.shortvideo.model.MusicModel
import com.ss.android.ugc.player.MusicPlayer

/** Previews a page's music: checks a music can be played, plays it, stops and cancels its downloads. */
abstract class MusicPlayController {
    @JvmField
    var host: MusicPlayHost? = null

    @JvmField
    var player: MusicPlayer? = null

    @JvmField
    var playHelper: MusicPlayHelper? = null

    /** Whether the music can be played (telling the user why not). */
    abstract fun checkAvailable(musicModel: MusicModel?, context: Context): Boolean

    /** Plays the music's first play url, once it is available. */
    fun play(musicModel: MusicModel): Boolean {
        val context = host?.getContext() ?: return false
        if (!checkAvailable(musicModel, context)) return false
        val url = musicModel.url?.urlList?.firstOrNull() ?: return false
        return player?.play(url) ?: false
    }

    fun stop() {
        player?.release()
    }

    open fun cancelDownloads() {
        stop()
    }
}
