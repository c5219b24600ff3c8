/*
 * Downloads a provider effect's sticker into a local file, retrying a bounded number of times, and
 * reports the outcome to the listener registered under taskFlag. execute resolves the URL,
 * rewrites a remote effect.path to a local file path, and calls tryToGetInCacheFirst, which
 * streams the HTTP body into that file and posts progress. Success, failure and release all post
 * work through postOnExecutor and then remove the listener for taskFlag. Each method first asks
 * the Robust hook whether a patch handles it instead.
 */
package com.ss.ugc.effectplatform.task

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.effectplatform.EffectConfig
import com.ss.ugc.effectplatform.bridge.network.EffectResourceProvider
import com.ss.ugc.effectplatform.bridge.network.HttpMethod
import com.ss.ugc.effectplatform.bridge.network.NetworkRequest
import com.ss.ugc.effectplatform.callback.ProgressListener
import com.ss.ugc.effectplatform.disk.ResponseStream
import com.ss.ugc.effectplatform.util.StickerUrlHelper
import com.ss.ugc.effectplatform.util.DownloadHelper
import com.ss.ugc.effectplatform.util.PathUtils
import com.ss.ugc.effectplatform.model.ExceptionResult
import com.ss.ugc.effectplatform.model.ProviderEffect
import platform.base.io.file.FileCacheUtils
import platform.base.util.UrlHashUtils

class StickerDownloadTask(val effectConfig: EffectConfig,
                          val effect: ProviderEffect,
                          val taskFlag: String) : BaseTask(taskFlag) {

    companion object {
        // Robust hot-patch hook
        @JvmField
        var redirect: ChangeQuickRedirect? = null
    }

    override fun execute() {
        if (PatchProxy.proxy(emptyArray(), this, redirect, false, 210458).isSupported) {
            return
        }
        // With maxRetries of 3, attempts run for i = 0, 1, 2 and only i == 2 can report failure;
        // with 0 or less, the loop never runs and no callback is posted.
        val retry = effectConfig.maxRetries
        val urlResult = PatchProxy.proxy(arrayOf<Any?>(effect), StickerUrlHelper, StickerUrlHelper.redirect, false, 210700)
        // A patched helper that yields null ends execute with no callback, while a missing sticker
        // falls back to an empty URL and still gets attempted.
        val url: String = (if (urlResult.isSupported) {
            urlResult.result as String?
        } else {
            effect.sticker?.url ?: ""
        }) ?: return
        var newUrl: String? = null
        var i = 0

        while (i < retry && !canceled) {
            try {
                // The rewritten path goes under pathPrefix and ends in the effect id plus .gif; it
                // is then used as the file to write to.
                if (PathUtils.isRemoteUrl(effect.path)) {
                    effect.path = effectConfig.pathPrefix + FileCacheUtils.generateName() + effect.id + ".gif"
                }
                // Kept outside the loop so the failure report can carry the request URL and its
                // hash.
                newUrl = url
                // A null result does not throw, so the loop just tries again; if the last attempt
                // also returns null, it is reported as a failure.
                val resultEffect = tryToGetInCacheFirst(url, effect.path)
                if (resultEffect != null) {
                    if (!PatchProxy.proxy(arrayOf<Any?>(resultEffect), this, redirect, false, 210459).isSupported) {
                        postOnExecutor {
                            effectConfig.paramProcessor.getListener(taskFlag)?.onSuccess(resultEffect)
                            effectConfig.paramProcessor.removeListener(taskFlag)
                        }
                    }
                    return
                }
                if (i == retry - 1) {
                    throw IllegalStateException("Sticker download returned no result")
                }
            } catch (er: Exception) {
                // Report the failure only after the last attempt
                if (i == retry - 1) {
                    // The request info holds the URL, an empty string and the URL's hash, or null
                    // when no URL was recorded.
                    val exceptionResult = ExceptionResult(er)
                    exceptionResult.setRequestInfo(newUrl, "", newUrl?.let { UrlHashUtils.hash(it) })
                    if (!PatchProxy.proxy(arrayOf<Any?>(exceptionResult), this, redirect, false, 210457).isSupported) {
                        postOnExecutor {
                            effectConfig.paramProcessor.getListener(taskFlag)
                                ?.onFailure(effect, exceptionResult)
                            effectConfig.paramProcessor.removeListener(taskFlag)
                        }
                    }
                    return
                }
            }
            // canceled is checked before each attempt, so a cancelled task stops without any
            // callback.
            i++
        }
    }

    /**
     * It never reads an existing file: it always fetches. It returns null when the key is null, no
     * provider is configured, or the output cannot be opened. Otherwise it returns the same effect
     * object. Fetch or transfer exceptions propagate to execute's catch.
     */
    private fun tryToGetInCacheFirst(url: String, cacheKey: String?): ProviderEffect? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(url, cacheKey), this, redirect, false, 210460)
        if (proxyResult.isSupported) {
            return proxyResult.result as ProviderEffect?
        }
        if (cacheKey == null) {
            return null
        }
        val request = NetworkRequest(url, HttpMethod.GET)
        val response = (effectConfig.networkClient.value as EffectResourceProvider?)?.fetch(request)
                ?: return null
        val stream = ResponseStream(response.body)
        val output = FileCacheUtils.openOutputStream(cacheKey, false) ?: return null
        // Each progress tick is posted to the executor and reaches the listener only if it is a
        // ProgressListener.
        DownloadHelper.transferFromInputStream(stream, output, response.contentLength) { progress: Int, contentLength: Long ->
            postOnExecutor {
                val listener = effectConfig.paramProcessor.getListener(taskFlag)
                (listener as? ProgressListener)?.onProgress(effect, progress, contentLength)
            }
        }
        return effect
    }

    /**
     * The listener is dropped without being told, so no success or failure callback follows a
     * release.
     */
    override fun release() {
        if (PatchProxy.proxy(emptyArray(), this, redirect, false, 210462).isSupported) {
            return
        }
        postOnExecutor {
            effectConfig.paramProcessor.removeListener(taskFlag)
        }
    }

}
