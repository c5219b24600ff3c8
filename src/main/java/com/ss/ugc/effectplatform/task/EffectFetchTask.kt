/*
 * Runs the whole download inside start(): it fetches through the request's resource provider,
 * writes the body with its effect writer, unzips, then notifies. Any exception in an attempt moves
 * on to the next attempt, and only the last exception reaches the final error.
 */
package com.ss.ugc.effectplatform.task

import com.ss.ugc.effectplatform.EffectConfig
import com.ss.ugc.effectplatform.bridge.network.HttpMethod
import com.ss.ugc.effectplatform.bridge.network.NetworkRequest
import com.ss.ugc.effectplatform.disk.EffectCallback
import com.ss.ugc.effectplatform.disk.EffectRequestBuilder
import com.ss.ugc.effectplatform.fetcher.ItemHost
import com.ss.ugc.effectplatform.model.ExceptionResult
import com.ss.ugc.effectplatform.task.model.EffectList
import java.io.File
import java.util.zip.ZipInputStream

/**
 * Downloads an effect's package and unzips it into the effect's folder: the addresses of its
 * file_url are tried in turn, up to the config's retries. Tells start, progress, then the effect
 * (its isDownloaded set) or the error.
 */
class EffectFetchTask(
    private val arguments: ItemHost,
    private val request: EffectRequestBuilder,
    private val config: EffectConfig
) : SyncTask<EffectList>() {

    override fun start() {
        notifyStart(this)
        val effect = arguments.params
        val urls = effect.file_url.url_list.orEmpty()
        if (urls.isEmpty()) {
            notifyError(this, ExceptionResult(10003))
            return
        }
        // Runs before any attempt, because prepare sets the zipPath and unzipPath of its effect,
        // and unzip reads unzipPath with !!.
        request.callbackHelper.prepare()
        var error: Exception? = null
        // maxOf keeps at least one attempt when maxRetries is zero or negative. For example, with
        // two URLs and maxRetries 3, the attempts use urls[0], urls[1], then urls[0].
        for (attempt in 0 until maxOf(1, config.maxRetries)) {
            val url = urls[attempt % urls.size]
            try {
                val response = request.resourceProvider.fetch(NetworkRequest(url, HttpMethod.GET))
                if (response.statusCode !in 200..299) {
                    // A failed status never reaches the writer, so the body is closed here before
                    // the throw turns this into one failed attempt.
                    response.body.close()
                    throw IllegalStateException("HTTP ${response.statusCode} for $url")
                }
                val zip = request.effectWriter.writeToDisk(response, response.contentLength, object : EffectCallback {
                    override fun onProgress(progress: Int, total: Long) = notifyProgress(this@EffectFetchTask, progress, total)
                })
                if (zip.isNullOrEmpty()) throw IllegalStateException("package of ${effect.effect_id} not written")
                unzip(File(zip), File(effect.unzipPath!!))
                effect.isDownloaded = true
                // Set before notifyResult, so a wrapping InfoTask can read it in its onResult.
                synced = true
                notifyResult(this, EffectList(effect))
                return
            } catch (e: Exception) {
                error = e
            }
        }
        notifyError(this, ExceptionResult(error).apply { errorCode = 10002 })
    }

    private fun unzip(zip: File, dir: File) {
        dir.deleteRecursively()
        dir.mkdirs()
        ZipInputStream(zip.inputStream()).use { input ->
            while (true) {
                val entry = input.nextEntry ?: break
                val out = File(dir, entry.name)
                // An entry whose resolved path falls outside dir, such as one holding '..', stops
                // the unzip and fails the attempt.
                if (!out.canonicalPath.startsWith(dir.canonicalPath + File.separator)) throw IllegalStateException("bad entry ${entry.name}")
                if (entry.isDirectory) out.mkdirs() else {
                    out.parentFile?.mkdirs()
                    out.outputStream().use { input.copyTo(it) }
                }
            }
        }
    }
}
