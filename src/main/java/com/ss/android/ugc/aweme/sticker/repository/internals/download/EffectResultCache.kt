/*
 * Decides how an effect is downloaded and remembers which effects finished downloading. start
 * chooses between a combined effect-and-music download run by EffectDownloadTask and a plain
 * effect download run by TimedEffectCallback. Either way, the caller's callback is wrapped in
 * EffectCachingCallback, which stores the effect in downloaded on success before forwarding the
 * event. applyEffect answers from that map or from the file cache, and it can start a background
 * fetch whose success also fills the map. The three function-reference classes turn a
 * MusicDownloadListener's methods into the function values that fetchMusic takes.
 */
package com.ss.android.ugc.aweme.sticker.repository.internals.download

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.sticker.IStickerMusic
import com.ss.android.ugc.aweme.sticker.listener.MusicDownloadListener
import com.ss.android.ugc.aweme.sticker.repository.api.DownloadInfo2
import com.ss.android.ugc.aweme.sticker.repository.api.EffectFetchRequest
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.tools.download.api.DownloadCallback
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import com.ss.android.ugc.aweme.sticker.filter.EffectFilter
import com.ss.android.ugc.aweme.sticker.repository.api.EffectCache
import com.ss.android.ugc.aweme.sticker.repository.api.EffectSelector
import com.ss.android.ugc.aweme.sticker.repository.api.MusicFetcher
import com.ss.android.ugc.aweme.sticker.repository.internals.store.EffectStore
import com.ss.android.ugc.aweme.sticker.utils.StickerUtils
import com.ss.android.ugc.tools.effect.fetch.EffectFetcher
import java.util.concurrent.ConcurrentHashMap

/**
 * musicFetcher and effectPlatform are providers that are invoked at each download instead of being
 * stored once. fileService is only asked whether it holds an effect.
 */
class EffectResultCache(
    private val fileService: EffectCache,
    private val musicFetcher: () -> MusicFetcher,
    private val filter: EffectFilter,
    private val effectPlatform: () -> EffectFetcher
) : EffectSelector {
    /** The effects downloaded since the repository was built, by id. */
    private val downloaded = ConcurrentHashMap<String, Effect>()

    /**
     * Downloads the effect's package; a music sticker (unless the filter leaves its music out)
     * also gets its music, and succeeds once both are done.
     */
    override fun start(key: EffectFetchRequest, callback: DownloadCallback<EffectFetchRequest, Effect, DownloadInfo2>) {
        val effect = key.effect
        // Every path uses this wrapper, so any successful download lands in downloaded.
        val result = EffectCachingCallback(downloaded, callback)
        // Only the first listed music id is fetched; an effect with no music list, or an empty
        // one, takes the plain path.
        val musicId = effect.music?.firstOrNull()
        if (StickerUtils.isMusicEffect(effect) && musicId != null && !filter.isFiltered(effect)) {
            // The same task receives music events through the three references and effect events
            // as the listener, so it reports success only after both. The music fetch is started
            // first, but either one may finish first.
            val task = EffectDownloadTask(key, result)
            musicFetcher().fetchMusic(musicId, true, OnProgressReference(task), OnSuccessReference(task), OnFailedReference(task))
            EffectStore(effectPlatform()).fetchEffect(effect, task)
        } else {
            // On the plain path, progress passes through unchanged and success is reported with
            // the effect's own result.
            EffectStore(effectPlatform()).fetchEffect(effect, TimedEffectCallback(key, result))
        }
    }

    /** True when the effect's package is on the device; else, with startDownload, it is fetched. */
    override fun applyEffect(effect: Effect, startDownload: Boolean): Boolean {
        // The in-memory map is checked first; effect in fileService goes through EffectCache's
        // contains operator.
        if (downloaded.containsKey(effect.id) || effect in fileService) {
            return true
        }
        if (startDownload) {
            // No in-flight record is kept, so each such call starts its own fetch. On success the
            // effect is added to downloaded and later calls return true; on failure the map is
            // untouched and a later call can retry.
            EffectStore(effectPlatform()).fetchEffect(effect, TimedEffectCallback(EffectFetchRequest(effect), EffectCachingCallback(downloaded, IgnoredResult)))
        }
        return false
    }

    /** A download whose outcome nobody waits for (its package is kept all the same). */
    private object IgnoredResult : DownloadCallback<EffectFetchRequest, Effect, DownloadInfo2> {
        override fun onProgress(key: EffectFetchRequest, progress: Int) {}
        override fun onFailure(key: EffectFetchRequest, exception: Exception?, info: DownloadInfo2, duration: Long) {}
        override fun onSuccess(key: EffectFetchRequest, result: Effect) {}
        override fun onSuccessWithInfo(key: EffectFetchRequest, result: Effect, info: DownloadInfo2, duration: Long) {}
    }

    /**
     * Passes every event to callback unchanged. Only onSuccessWithInfo also writes to cache, which
     * is the owning EffectResultCache's downloaded map.
     */
    class EffectCachingCallback(
        private val cache: MutableMap<String, Effect>,
        private val callback: DownloadCallback<EffectFetchRequest, Effect, DownloadInfo2>
    ) : DownloadCallback<EffectFetchRequest, Effect, DownloadInfo2> {
        companion object {
            private var patchRedirect: ChangeQuickRedirect? = null
        }

        override fun onProgress(key: EffectFetchRequest, progress: Int) {
            val patchRedirectLocal = patchRedirect
            if (patchRedirectLocal != null) {
                val patchPoint =
                    PatchProxy.proxy(arrayOf(key, Integer.valueOf(progress)), this, patchRedirectLocal, false, 186130)
                if (patchPoint.isSupported) return
            }

            callback.onProgress(key, progress)
        }

        override fun onFailure(key: EffectFetchRequest, e: Exception?, info: DownloadInfo2, duration: Long) {
            val patchRedirectLocal = patchRedirect
            if (patchRedirectLocal != null) {
                val patchPoint = PatchProxy.proxy(
                    arrayOf(
                        key, e, info, java.lang.Long.valueOf(
                            duration
                        )
                    ), this, patchRedirectLocal, false, 186128
                )
                if (patchPoint.isSupported) return
            }

            callback.onFailure(key, e, info, duration)
        }

        override fun onSuccess(key: EffectFetchRequest, result: Effect) {
            val patchRedirectLocal = patchRedirect
            if (patchRedirectLocal != null) {
                val patchPoint =
                    PatchProxy.proxy(arrayOf(key, result), this, patchRedirectLocal, false, 186129)
                if (patchPoint.isSupported) return
            }

            // Plain onSuccess leaves the cache alone; the listeners shown here only ever call
            // onSuccessWithInfo.
            callback.onSuccess(key, result)
        }

        override fun onSuccessWithInfo(key: EffectFetchRequest, result: Effect, info: DownloadInfo2, duration: Long) {
            val patchRedirectLocal = patchRedirect
            if (patchRedirectLocal != null) {
                val patchPoint = PatchProxy.proxy(
                    arrayOf(
                        key,
                        result,
                        info,
                        java.lang.Long.valueOf(
                            duration
                        )
                    ),
                    this,
                    patchRedirectLocal,
                    false,
                    186127
                )
                if (patchPoint.isSupported) return
            }

            // Stored under key.effect's id, with key.effect and not result as the value. The write
            // happens before forwarding, so a callback that calls applyEffect already sees the
            // effect as downloaded.
            cache[key.effect.id] = key.effect
            return callback.onSuccessWithInfo(key, result, info, duration)
        }
    }

    /**
     * Wraps a listener as a one-argument Kotlin function for fetchMusic. name, signature and owner
     * describe MusicDownloadListener.onProgress(Int) for reflection, and invoke forwards to that
     * method.
     */
    class OnProgressReference(receiver: MusicDownloadListener) :
        FunctionReference(1, receiver), Function1<Int, Any?> {

        companion object {
            private var patchRedirect: ChangeQuickRedirect? = null
        }

        override val name: String get() {
            return "onProgress"
        }

        override fun getOwner(): KDeclarationContainer {
            val patchRedirectLocal = patchRedirect
            if (patchRedirectLocal != null) {
                val patchPoint =
                    PatchProxy.proxy(emptyArray(), this, patchRedirectLocal, false, 186132)
                // If the redirect handles getOwner, its result is used as the owner.
                if (patchPoint.isSupported) return patchPoint.result as KDeclarationContainer
            }

            return Reflection.getOrCreateKotlinClass(MusicDownloadListener::class.java)
        }

        override fun getSignature(): String {
            return "onProgress(I)V"
        }

        /**
         * receiver here is the field inherited from FunctionReference, which holds the
         * constructor's listener as a plain object; that is why it is cast.
         */
        override fun invoke(p1: Int) {
            val patchRedirectLocal = patchRedirect
            if (patchRedirectLocal != null) {
                val patchPoint = PatchProxy.proxy(
                    arrayOf(Integer.valueOf(p1)),
                    this,
                    patchRedirectLocal,
                    false,
                    186131
                )
                if (patchPoint.isSupported) return
            }

            (receiver as MusicDownloadListener).onProgress(p1)
        }
    }

    /**
     * Two-argument form for MusicDownloadListener.onSuccess; the path argument may be null and is
     * passed on unchanged.
     */
    class OnSuccessReference(receiver: MusicDownloadListener) :
        FunctionReference(2, receiver), Function2<IStickerMusic, String?, Any?> {
        companion object {
            private var patchRedirect: ChangeQuickRedirect? = null
        }

        override val name: String get() {
            return "onSuccess"
        }

        override fun getOwner(): KDeclarationContainer {
            val patchRedirectLocal = patchRedirect
            if (patchRedirectLocal != null) {
                val patchPoint =
                    PatchProxy.proxy(emptyArray(), this, patchRedirectLocal, false, 186134)
                if (patchPoint.isSupported) return patchPoint.result as KDeclarationContainer
            }

            return Reflection.getOrCreateKotlinClass(MusicDownloadListener::class.java)
        }

        override fun getSignature(): String {
            return "onSuccess(Lcom/ss/android/ugc/aweme/sticker/IStickerMusic;Ljava/lang/String;)V"
        }

        override fun invoke(p1: IStickerMusic, p2: String?) {
            val patchRedirectLocal = patchRedirect
            if (patchRedirectLocal != null) {
                val patchPoint = PatchProxy.proxy(
                    arrayOf(p1, p2),
                    this,
                    patchRedirectLocal,
                    false,
                    186133
                )
                if (patchPoint.isSupported) return
            }

            (receiver as MusicDownloadListener).onSuccess(p1, p2)
        }
    }

    /**
     * Zero-argument form for MusicDownloadListener.onFailed.
     */
    class OnFailedReference(receiver: MusicDownloadListener) :
        FunctionReference(0, receiver), Function0<Any?> {
        companion object {
            private var patchRedirect: ChangeQuickRedirect? = null
        }

        override val name: String get() {
            return "onFailed"
        }

        override fun getOwner(): KDeclarationContainer {
            val patchRedirectLocal = patchRedirect
            if (patchRedirectLocal != null) {
                val patchPoint =
                    PatchProxy.proxy(emptyArray(), this, patchRedirectLocal, false, 186136)
                if (patchPoint.isSupported) return patchPoint.result as KDeclarationContainer
            }

            return Reflection.getOrCreateKotlinClass(MusicDownloadListener::class.java)
        }

        override fun getSignature(): String {
            return "onFailed()V"
        }

        override fun invoke() {
            val patchRedirectLocal = patchRedirect
            if (patchRedirectLocal != null) {
                val patchPoint = PatchProxy.proxy(emptyArray(), this, patchRedirectLocal, false, 186135)
                if (patchPoint.isSupported) return
            }

            (receiver as MusicDownloadListener).onFailed()
        }
    }
}
