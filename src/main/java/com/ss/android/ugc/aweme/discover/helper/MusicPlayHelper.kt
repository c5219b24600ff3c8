package com.ss.android.ugc.aweme.discover.helper

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ss.android.socialbase.downloader.depend.AbsDownloadListener
import com.ss.android.socialbase.downloader.downloader.Downloader
import com.ss.android.socialbase.downloader.exception.BaseException
import com.ss.android.socialbase.downloader.model.DownloadInfo
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.arch.widgets.base.NextLiveData
import com.ss.android.ugc.aweme.shortvideo.model.MusicModel
import java.io.File

/**
 * The search page's music: the playing track's progress (position, duration; (0, -1) when none
 * plays) and, for "use this music", the download of the track before the recorder opens.
 * downloadStatus: 1 started, 2 progress (percent), 3 done (toVideoProgress), 4 failed (errorMsg).
 */
class MusicPlayHelper : ViewModel() {
    @JvmField
    val playProgress = MutableLiveData<Pair<Int, Long>>()

    @JvmField
    val downloadStatus = NextLiveData<MusicDownloadStatus>()

    /** Told by the player while a track plays, and when it ends. */
    val progressListener = PlayProgressListener(this)
    val completionListener = ResetProgressListener(this)

    /** Downloads the music's track into the cache, reporting each step in downloadStatus. */
    fun downloadForShoot(context: Context, music: MusicModel) {
        val url = music.url?.urlList?.firstOrNull()
        if (url.isNullOrEmpty()) {
            downloadStatus.value = MusicDownloadStatus(4, 0, R.string.search_music_unavailable)
            return
        }
        downloadStatus.value = MusicDownloadStatus(1)
        Downloader.with(context)
            .url(url)
            .name("search_music_" + music.musicId + ".mp3")
            .savePath(File(context.cacheDir, "search_music").path)
            .mainThreadListener(object : AbsDownloadListener() {
                override fun onProgress(info: DownloadInfo) {
                    downloadStatus.value = MusicDownloadStatus(2, info.downloadProcess)
                }

                override fun onSuccessed(info: DownloadInfo) {
                    downloadStatus.value = MusicDownloadStatus(3, 100, 0, VideoProgress(info.targetFilePath, music))
                }

                override fun onFailed(info: DownloadInfo, e: BaseException?) {
                    downloadStatus.value = MusicDownloadStatus(4, 0, R.string.search_music_download_failed)
                }
            })
            .download()
    }
}
