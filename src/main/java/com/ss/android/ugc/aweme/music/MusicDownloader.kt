package com.ss.android.ugc.aweme.music

import android.content.Context
import com.ss.android.ugc.aweme.music.service.MusicDownloadCallback
import com.ss.android.ugc.aweme.services.RetrofitService
import com.ss.android.ugc.aweme.shortvideo.model.MusicModel
import com.ss.android.ugc.download.DownloadError
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url
import java.io.File

/**
 * Downloads a music's audio file (its play url) into the app's cache, once: a music already there
 * is handed back at once unless the download is forced. The callback hears on the main thread.
 */
class MusicDownloader(context: Context) {
    private val dir = File(context.applicationContext.cacheDir, "music")

    private interface Api {
        @Streaming
        @GET
        fun fetch(@Url url: String): Single<ResponseBody>
    }

    private val api: Api by lazy {
        RetrofitService.createIRetrofitServicebyMonsterPlugin(false).createNewRetrofit("https://music.example").create(Api::class.java)
    }

    private val running = java.util.concurrent.ConcurrentHashMap<String, io.reactivex.disposables.Disposable>()

    /** The file the music is kept in. */
    fun fileOf(model: MusicModel): File = File(dir, "${model.musicId}.mp3")

    /** Starts the download; false (and nothing heard) when the music has no play url. */
    fun startDownload(model: MusicModel, callback: MusicDownloadCallback, withProgress: Boolean, withWave: Boolean, force: Boolean): Boolean {
        val url = model.url?.urlList?.firstOrNull { it.isNotEmpty() } ?: return false
        val file = fileOf(model)
        callback.onStart()
        if (file.isFile && !force) {
            callback.onSuccess(file.absolutePath, model.musicWaveBean)
            return true
        }
        val key = model.musicId ?: ""
        running.remove(key)?.dispose()
        running[key] = api.fetch(url)
            .map { body ->
                dir.mkdirs()
                val part = File.createTempFile(file.name, ".part", dir)
                try {
                    body.use { b -> part.outputStream().use { b.byteStream().copyTo(it) } }
                    if (!part.renameTo(file)) throw java.io.IOException("cannot move ${part.name} to ${file.name}")
                } finally {
                    part.delete()
                }
                file.absolutePath
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { running.remove(key) }
            .subscribe({ path ->
                if (withProgress) callback.onProgress(100)
                callback.onSuccess(path, model.musicWaveBean)
            }, { error ->
                file.delete()
                callback.onError(DownloadError(-1, error.message ?: error.toString()))
            })
        return true
    }

    /** Stops the download of the music with this id, if one is under way: its callback hears nothing more. */
    fun cancel(musicId: String?) {
        running.remove(musicId ?: "")?.dispose()
    }
}
