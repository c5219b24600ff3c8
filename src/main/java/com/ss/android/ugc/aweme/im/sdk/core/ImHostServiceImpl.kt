/*
 * Downloads a chat video's first download URL into a new file under the activity's cache directory
 * and reports the file path, or failure, on the main thread. The download runs on this instance's
 * single background thread, so requests queue and run one at a time in call order. The HTTP call
 * goes through the app's shared OkHttp client.
 */
package com.ss.android.ugc.aweme.im.sdk.core

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.ss.android.ugc.aweme.feed.model.Video
import com.ss.android.ugc.aweme.im.service.IImHostService
import com.ss.android.ugc.aweme.net.OkHttpManager
import okhttp3.Request
import java.io.File
import java.util.concurrent.Executors

/** The app's side of the IM module: a video's file is downloaded into the cache with the app's client. */
class ImHostServiceImpl : IImHostService {
    private val executor = Executors.newSingleThreadExecutor()
    private val main = Handler(Looper.getMainLooper())

    override fun downloadVideo(activity: Activity, video: Video, onSuccess: (String) -> Unit, onFailure: () -> Unit) {
        val url = video.downloadAddr?.urlList?.firstOrNull()
        val dir = File(activity.cacheDir, "im_video").apply { mkdirs() }
        executor.execute {
            // The nanosecond timestamp gives each download its own file name, so an earlier
            // download's file is not overwritten.
            val file = File(dir, "${System.nanoTime()}.download")
            // A video with no URL fails at once, with no request and no file.
            val ok = url != null && try {
                OkHttpManager.getSingleton().okHttpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    val body = response.body()
                    if (!response.isSuccessful || body == null) {
                        false
                    } else {
                        file.outputStream().use { body.byteStream().copyTo(it) }
                        true
                    }
                }
            } catch (e: Exception) {
                // A failure partway through the copy removes the partial file.
                file.delete()
                false
            }
            // Both callbacks run on the main thread.
            main.post { if (ok) onSuccess(file.path) else onFailure() }
        }
    }
}
