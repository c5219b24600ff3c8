package com.ss.android.ugc.aweme.sticker.listener

import com.ss.android.ugc.aweme.sticker.AvMusic
import com.ss.android.ugc.aweme.sticker.IStickerMusic

/**
 * Hears the download of a sticker's music: the progress, the music with its file, or the failure.
 * The trackers know the same three events under other names (extract progress, music selected,
 * start); each name's default hands on to the other, so a listener overrides one name of each.
 */
interface MusicDownloadListener {
    fun onProgress(progress: Int): Unit = onExtractProgress(progress)

    fun onSuccess(avMusic: IStickerMusic, path: String?): Unit = onMusicSelected(avMusic, path)

    fun onFailed(): Unit = onStart()

    fun onExtractProgress(progress: Int): Unit = onProgress(progress)

    fun onMusicSelected(avMusic: AvMusic, path: String?): Unit = onSuccess(avMusic, path)

    fun onStart(): Unit = onFailed()
}
