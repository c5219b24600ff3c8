package com.ss.android.ugc.tools.effect.download

import com.ss.android.ugc.tools.effect.api.FileDownloadListener
import io.reactivex.functions.Consumer
import okhttp3.OkHttpClient

/** The plain OkHttp client of file downloads, built on first use. */
internal object OkHttpClientFactory : () -> OkHttpClient {
    override fun invoke(): OkHttpClient = OkHttpClient()
}

/** Tells the listener that the file of url is saved, with the time it took. */
internal open class DownloadSuccessConsumer<T>(
    private val callback: FileDownloadListener?,
    private val url: String,
    private val startTime: Long
) : Consumer<T> {
    override fun accept(t: T) {
        callback?.onSuccess(url, System.currentTimeMillis() - startTime)
    }
}

/** Tells the listener that the download of url failed, with the error and the time it took. */
internal open class DownloadErrorConsumer(
    private val callback: FileDownloadListener?,
    private val url: String,
    private val startTime: Long
) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        callback?.onFailed(url, t, System.currentTimeMillis() - startTime)
    }
}

internal class NetworkSuccessConsumer(callback: FileDownloadListener?, url: String, startTime: Long) :
    DownloadSuccessConsumer<Int>(callback, url, startTime)

internal class NetworkErrorConsumer(callback: FileDownloadListener?, url: String, startTime: Long) :
    DownloadErrorConsumer(callback, url, startTime)

internal class OkHttpSuccessConsumer(callback: FileDownloadListener?, url: String, startTime: Long) :
    DownloadSuccessConsumer<Unit>(callback, url, startTime)

internal class OkHttpErrorConsumer(callback: FileDownloadListener?, url: String, startTime: Long) :
    DownloadErrorConsumer(callback, url, startTime)
