package com.ss.android.ugc.aweme.effectplatform

import com.ss.android.ugc.effectmanager.common.task.EffectTask2
import com.ss.android.ugc.effectmanager.common.task.d
import com.ss.android.ugc.effectmanager.effect.listener.CacheListener
import com.ss.android.ugc.effectmanager.effect.listener.EffectListener
import com.ss.android.ugc.effectmanager.effect.listener.IEffectDownloadProgressListener
import com.ss.android.ugc.effectmanager.effect.listener.IFetchEffectListListener
import com.ss.android.ugc.effectmanager.effect.listener.PageListener
import com.ss.android.ugc.effectmanager.effect.listener.ProgressDownloadListener
import com.ss.android.ugc.effectmanager.effect.listener.a_2
import com.ss.android.ugc.effectmanager.effect.listener.b_2
import com.ss.android.ugc.effectmanager.effect.listener.f
import com.ss.android.ugc.effectmanager.effect.listener.g
import com.ss.android.ugc.effectmanager.effect.listener.h
import com.ss.android.ugc.effectmanager.effect.listener.j
import com.ss.android.ugc.effectmanager.effect.listener.k
import com.ss.android.ugc.effectmanager.effect.listener.l
import com.ss.android.ugc.effectmanager.effect.listener.m
import com.ss.android.ugc.effectmanager.effect.listener.n
import com.ss.android.ugc.effectmanager.effect.listener.o
import com.ss.android.ugc.effectmanager.effect.listener.p
import com.ss.android.ugc.effectmanager.effect.listener.q
import com.ss.android.ugc.effectmanager.effect.listener.t
import com.ss.android.ugc.effectmanager.effect.listener.u
import com.ss.android.ugc.effectmanager.effect.model.CategoryEffectModel
import com.ss.android.ugc.effectmanager.effect.model.CategoryPageModel
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse
import com.ss.android.ugc.effectmanager.effect.model.ProviderEffect
import com.ss.android.ugc.effectmanager.i
import com.ss.android.ugc.tools.effect.fetch.EffectFetcher
import java.io.File

/**
 * The tools' effect fetcher over the app's effect platform: each call goes to KNEffectPlatform and
 * its answer (old models) to the listener; failures come as the tools' error (d).
 */
class EffectPlatformWrapper(val platform: EffectPlatform2) : EffectFetcher {
    private val kn: KNEffectPlatform get() = platform.platform

    override val effectManager: i get() = kn

    private fun error(task: EffectTask2?): d = d(task?.errorCode ?: -1, task?.exception).apply { c = task?.msg }

    private fun channel(panel: String, onSuccess: (EffectChannelResponse) -> Unit, onError: (d) -> Unit) {
        kn.fetchEffectChannel("online", panel, object : EffectListener<Any> {
            override fun onSuccess(response: Any?) = onSuccess(response as EffectChannelResponse)
            override fun onFailed(task: EffectTask2?) = onError(error(task))
        })
    }

    private fun effects(ids: List<String>, params: Map<String, String>?, onSuccess: (List<Effect>) -> Unit, onError: (d) -> Unit) {
        kn.fetchEffectList(ids, params ?: emptyMap(), false, object : IFetchEffectListListener {
            override fun onSuccess(effects: List<Effect>) = onSuccess(effects)
            override fun onFail(task: EffectTask2?) = onError(error(task))
        })
    }

    private fun page(panel: String, category: String?, cursor: Int, count: Int, sortingPosition: Int,
                     onSuccess: (CategoryPageModel) -> Unit, onError: (d) -> Unit) {
        kn.fetchCategoryPage(panel, category ?: "", count, cursor, sortingPosition, "", object : PageListener {
            override fun onSuccess(page: CategoryPageModel) = onSuccess(page)
            override fun onFailure(e: EffectTask2?) = onError(error(e))
        })
    }

    /** A page of all the panel's effects. */
    private fun pageOf(response: EffectChannelResponse, cursor: Int, count: Int): CategoryEffectModel {
        val all = response.allCategoryEffects
        val from = cursor.coerceIn(0, all.size)
        val to = if (count < 1) all.size else minOf(all.size, from + count)
        return CategoryEffectModel().apply {
            effects = ArrayList(all.subList(from, to))
            this.cursor = to
            setHasMore(to < all.size)
            version = response.version
        }
    }

    override fun fetchEffectsByIdList(panel: String, ids: List<String>, cacheEnabled: Boolean, listener: q) =
        effects(ids, null, { listener.onSuccess(it) }, { listener.a(it) })

    override fun fetchChannelEffects(panel: String, cacheEnabled: Boolean, cursor: Int, count: Int, listener: n) =
        channel(panel, { listener.onSuccess(pageOf(it, cursor, count)) }, { listener.a(it) })

    override fun fetchPanelInfoPage(panel: String, cacheEnabled: Boolean, tag: String?, cursor: Int, count: Int,
                                    fromCache: Boolean, listener: m) =
        kn.fetchPanelInfoWithCategoryEffects(panel, tag, count, cursor, object : CacheListener {
            override fun onSuccess(result: Any?) = listener.onSuccess(result)
            override fun onFailed(task: EffectTask2?) = listener.a(error(task))
        })

    override fun fetchChannelResponse(panel: String, fromCache: Boolean, cacheEnabled: Boolean, listener: g) =
        channel(panel, { listener.onSuccess(it) }, { listener.a(it) })

    override fun fetchEffectsByIdsWithParams(ids: List<String>, params: Map<String, String>?, listener: h) =
        effects(ids, params, { listener.onSuccess(it) }, { listener.a(it) })

    override fun fetchEffectList(ids: List<String>, params: Map<String, String>, cacheEnabled: Boolean,
                                 listener: IFetchEffectListListener) = kn.fetchEffectList(ids, params, false, listener)

    override fun fetchEffectDetail(effect: Effect, listener: j) =
        kn.fetchEffect(effect, object : IEffectDownloadProgressListener {
            override fun onStart(e: Effect?) = listener.a(e)
            override fun onSuccess(e: Effect?) = listener.onSuccess(e)
            override fun onFail(e: Effect?, task: EffectTask2?) = listener.a(e, error(task))
            override fun onProgress(e: Effect?, progress: Int, totalSize: Long) = listener.a(e, progress, totalSize)
        })

    override fun isEffectDownloaded(effect: Effect): Boolean = platform.isEffectDownloaded(effect)

    override fun destroy() {}

    /** A page of the effects of the panel named by params["panel"] (else the default panel). */
    override fun fetchPagedEffects(cursor: Int, count: Int, params: Map<String, String>?, cacheEnabled: Boolean, listener: l) =
        channel(params?.get("panel") ?: "default", { listener.onSuccess(pageOf(it, cursor, count)) }, { listener.a(it) })

    override fun fetchProviderEffectDetail(effect: ProviderEffect, listener: b_2) =
        kn.downloadProviderEffect(effect, object : ProgressDownloadListener {
            override fun onSuccess(e: ProviderEffect?) = listener.onSuccess(e)
            override fun onFailure(e: ProviderEffect?, task: EffectTask2?) = listener.onFail(e, task)
            override fun onProgress(e: ProviderEffect?, progress: Int, total: Long) = listener.onProgress(e, progress, total)
        })

    override fun fetchPanelEffects(panel: String, listener: k) =
        channel(panel, { listener.onSuccess(it) }, { listener.a(it) })

    override fun fetchPanelInfo(panel: String, listener: o) =
        kn.fetchPanelInfo(panel, object : CacheListener {
            override fun onSuccess(result: Any?) = listener.onSuccess(result)
            override fun onFailed(task: EffectTask2?) = listener.a(error(task))
        })

    override fun fetchCategoryPage(panel: String, tag: String?, cursor: Int, count: Int, page: Int, extra: String?,
                                   cacheEnabled: Boolean, listener: f) =
        page(panel, tag, cursor, count, page, { listener.onSuccess(it) }, { listener.a(it) })

    override fun fetchCategoryEffects(panel: String, category: String, cursor: Int, count: Int, listener: n,
                                      cacheEnabled: Boolean) =
        page(panel, category, cursor, count, 0, { listener.onSuccess(it.categoryEffects) }, { listener.a(it) })

    override fun fetchCategoryEffectsWithParams(panel: String, category: String, cursor: Int, count: Int,
                                                params: Map<String, String>?, listener: t) =
        page(panel, category, cursor, count, 0, { listener.onSuccess(it.categoryEffects) }, { listener.a(it) })

    /** Tells whether every effect of the category (the panel's first when no tag) is on the device. */
    override fun fetchEffectsByCategory(panel: String, tag: String?, flags: Int, listener: a_2, params: Map<String, String>?) =
        page(panel, tag, 0, 0, 0, { page ->
            val effects = page.categoryEffects?.effects.orEmpty()
            listener.a(effects.isNotEmpty() && effects.all { it.unzipPath != null && File(it.unzipPath).isDirectory })
        }, { listener.a(it) })

    override fun fetchEffectsByTag(panel: String, tag: String, listener: u) =
        page(panel, tag, 0, 0, 0, { listener.onSuccess(it.categoryEffects) }, { listener.a(it) })

    override fun fetchEffectsByIds(panel: String, ids: List<String>, extra: String, listener: p) =
        effects(ids, null, { listener.onSuccess(it) }, { listener.a(it) })
}
