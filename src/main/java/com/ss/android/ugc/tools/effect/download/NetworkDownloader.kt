/*
 * Downloads a URL to a file on an RxJava IO thread by streaming the response of a NetworkClient
 * request into the destination path. download builds a GET request and wraps it in
 * DownloadSubscriber. The subscriber's emission or error goes to the success or error consumer,
 * together with the URL and start time. The subscriber gets the stream from the networker, hands
 * it to copyToFile, and forwards progress to the listener. copyToFile holds a lock on the
 * FileUtils class, so concurrent copies through it run one at a time.
 */
package com.ss.android.ugc.tools.effect.download

import com.ss.android.ugc.effectmanager.common.NetRequest
import com.ss.android.ugc.tools.effect.download.DownloadProgressListener
import com.ss.android.ugc.effectmanager.common.download.DownloadResult
import com.ss.android.ugc.effectmanager.common.io.CountingOutputStream
import com.ss.android.ugc.effectmanager.common.network.NetworkClient
import com.ss.android.ugc.effectmanager.common.utils.FileUtils
import com.ss.android.ugc.tools.effect.api.FileDownloadInfo
import com.ss.android.ugc.tools.effect.api.FileDownloadListener
import com.ss.android.ugc.tools.effect.api.FileDownloader
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class NetworkDownloader(private val effectNetworker: NetworkClient) : FileDownloader() {
    override fun download(url: String, destFilePath: String, callback: FileDownloadListener?) {
        // Taken before subscribing, so the consumers can measure both the request and the copy;
        // because there is no observeOn, the consumers also run on the IO thread.
        val startTime = System.currentTimeMillis()
        Single.create(DownloadSubscriber(NetRequest("GET", url), destFilePath, callback, url))
            .subscribeOn(Schedulers.io())
            .subscribe(NetworkSuccessConsumer(callback, url, startTime), NetworkErrorConsumer(callback, url, startTime))
    }

    private inner class DownloadSubscriber(
        val effectRequest: NetRequest,
        val destFilePath: String,
        val callback: FileDownloadListener?,
        val url: String
    ) : SingleOnSubscribe<Int> {
        override fun subscribe(it: SingleEmitter<Int>) {
            // If opening the stream fails, the error is reported and the method returns, so
            // copyToFile never runs and the destination file is not touched.
            val inputStream: InputStream = try {
                effectNetworker.execute(effectRequest)
            } catch (e: Exception) {
                it.onError(e)
                return
            }
            try {
                // use closes the network stream whether the copy succeeds or throws.
                inputStream.use {
                    copyToFile(inputStream, destFilePath, effectRequest.contentLength, object : DownloadProgressListener {
                        override fun onFinish(result: DownloadResult) {

                        }

                        override fun onProgress(progress: Int, size: Long) {
                            if (callback != null) {
                                callback.notifyProgress(FileDownloadInfo(url, destFilePath), progress)
                            }
                        }
                    })
                }
                // The emitted 1 carries no data; it only signals that the copy finished.
                it.onSuccess(1)
            } catch (e: Exception) {
                it.onError(e)
            }
        }
    }

    companion object {
        /**
         * 保存文件
         * @param inputStream 下载后的inputStream
         * @param dest 保存路径
         */
        fun copyToFile(
            inputStream: InputStream, dest: String?, length: Long,
            listener: DownloadProgressListener?
        ): Long {
            // Locks on the FileUtils class object, which serializes every copyToFile call in the
            // process along with any other code that locks on that class.
            synchronized(FileUtils::class.java) {
                var size: Long
                val file = File(dest)
                if (!file.exists()) {
                    // Makes sure the file exists before FileOutputStream opens it; opening it then
                    // truncates any earlier content.
                    FileUtils.createFile(file.path, true)
                }
                var os: FileOutputStream
                try {
                    os = FileOutputStream(file)
                } catch (e: Exception) {
                    // If the file cannot be opened, the error is rethrown without reading the
                    // stream.
                    throw e
                }
                try {
                    // Counts the bytes actually written, and that count becomes the return value
                    // even if it differs from the expected length.
                    val result = CountingOutputStream(os)
                    FileUtils.copyStream(inputStream, result, length, listener)
                    result.flush()
                    result.close()
                    size = result.count
                } catch (e: Exception) {
                    // Copy errors are rethrown to the caller.
                    throw e
                } finally {
                    // Closes the underlying stream in every case, so a failed copy does not leave
                    // the file open; close errors are ignored so they cannot replace the copy's
                    // exception or result.
                    try {
                        os.close()
                    } catch (e: IOException) {
                    }
                }
                return size
            }
        }
    }
}
