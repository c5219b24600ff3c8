/*
 * Downloads a URL to a file with OkHttp. A synchronous call on an RxJava IO thread yields a
 * response body, and a mapper writes that body to the destination path before the success or error
 * consumer is called with the URL and start time. Non-2xx status codes and missing bodies become
 * errors, so only a readable body reaches the file writer.
 */
package com.ss.android.ugc.tools.effect.download

import com.ss.android.ugc.tools.effect.api.FileDownloadListener
import com.ss.android.ugc.tools.effect.api.FileDownloader
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import okhttp3.Request
import okhttp3.ResponseBody
import okhttp3.internal.io.FileSystem

class OkHttpDownloader : FileDownloader() {
    /**
     * Built by OkHttpClientFactory on first use, then shared by every download of this instance.
     */
    val client by lazy(OkHttpClientFactory)
    override fun download(url: String, destFilePath: String, callback: FileDownloadListener?) {
        val startTime = System.currentTimeMillis()
        Single.create(ResponseSubscriber(Request.Builder().url(url).build()))
                .subscribeOn(Schedulers.io())
                .map(BodyToFileMapper(destFilePath))
                .subscribe(OkHttpSuccessConsumer(callback, url, startTime), OkHttpErrorConsumer(callback, url, startTime))
    }

    private inner class ResponseSubscriber(val request: Request) : SingleOnSubscribe<ResponseBody> {
        override fun subscribe(it: SingleEmitter<ResponseBody>) {
            try {
                val response = client.newCall(request).execute()
                // Only 2xx responses are passed on; any other response is closed here because
                // nothing downstream will read it.
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        it.onSuccess(body)
                    } else {
                        it.onError(Exception("response body null, status code is: ${response.code()}"))
                    }
                } else {
                    response.close()
                    it.onError(Exception("status code error, status code is: ${response.code()}"))
                }
            } catch (e: Exception) {
                it.onError(e)
            }
        }
    }

    private class BodyToFileMapper(val destFilePath: String) : Function<ResponseBody, Unit> {
        override fun apply(it: ResponseBody) {
            saveStream(it.byteStream(), destFilePath)
        }
    }

    companion object {
        fun saveStream(inputStream: InputStream, path: String) {
            val dest = File(path)
            // Opening and closing an OkHttp file sink creates the file and any missing parent
            // directories, before the file is deleted and rewritten below.
            FileSystem.SYSTEM.sink(dest).close()
            // use closes the body stream after the copy, including when writing fails.
            inputStream.use { inputStream ->
                if (dest.exists()) {
                    dest.delete()
                }
                FileOutputStream(dest).use { outputStream ->
                    val buf = ByteArray(1024)
                    var len: Int
                    // Copies in 1 KB chunks until read returns -1 at the end of the stream.
                    while (inputStream.read(buf).also { len = it } != -1) {
                        outputStream.write(buf, 0, len)
                    }
                }
            }
        }
    }
}
