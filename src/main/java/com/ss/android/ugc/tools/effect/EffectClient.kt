package com.ss.android.ugc.tools.effect

import android.content.Context
import com.ss.android.ugc.aweme.effectplatform.EffectPlatform2
import com.ss.android.ugc.aweme.effectplatform.EffectPlatformFactory
import com.ss.android.ugc.aweme.effectplatform.KNEffectPlatform
import com.ss.android.ugc.effectmanager.common.task.EffectTask2
import com.ss.android.ugc.effectmanager.common.task.d
import com.ss.android.ugc.effectmanager.effect.listener.CacheListener
import com.ss.android.ugc.effectmanager.effect.listener.DownloadListener
import com.ss.android.ugc.effectmanager.effect.listener.EffectFetchListener
import com.ss.android.ugc.effectmanager.effect.listener.EffectListener
import com.ss.android.ugc.effectmanager.effect.listener.ExtraListener
import com.ss.android.ugc.effectmanager.effect.listener.IFetchEffectListListener
import com.ss.android.ugc.effectmanager.effect.listener.PageListener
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
import com.ss.android.ugc.effectmanager.effect.model.CategoryPageModel
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse
import com.ss.android.ugc.effectmanager.effect.model.PanelInfoModel
import com.ss.android.ugc.effectmanager.effect.model.ProviderEffect
import com.ss.android.ugc.effectmanager.effect.model.ProviderEffectModel
import com.ss.android.ugc.effectmanager.i
import com.ss.android.ugc.tools.effect.fetch.EffectFetcher
import java.util.concurrent.ConcurrentHashMap

/**
 * The creation tools' client of the effect platform: the tools' fetch calls go to the app's effect
 * platform (panels, categories, provider stickers and effect packages, see EffectPlatformFactory),
 * and each panel's channel is kept once fetched, so that a fetch allowed to use the cache gets it
 * without asking again.
 */
class EffectClient(context: Context) : EffectFetcher, i {

    private val facade: EffectPlatform2 = EffectPlatformFactory.create(context.applicationContext)
    private val platform: KNEffectPlatform = facade.platform
    private val channels = ConcurrentHashMap<String, EffectChannelResponse>()

    private fun failure(task: EffectTask2?): d = d(task?.errorCode ?: -1, task?.exception)

    private fun isProvider(name: String) = name in PROVIDERS

    /** The panel's info with one page of the category (the default one when category is null). */
    private fun panelPage(panel: String, category: String?, count: Int, cursor: Int,
                          success: (PanelInfoModel) -> Unit, fail: (d) -> Unit) {
        platform.fetchPanelInfoWithCategoryEffects(panel, category, count, cursor, object : CacheListener {
            override fun onSuccess(result: Any?) {
                if (result is PanelInfoModel) success(result) else fail(d(IllegalStateException("no panel info of $panel")))
            }

            override fun onFailed(task: EffectTask2?) = fail(failure(task))
        })
    }

    private fun categoryPage(panel: String, category: String, count: Int, cursor: Int, sortingPosition: Int, extra: String?,
                             success: (CategoryPageModel) -> Unit, fail: (d) -> Unit) {
        platform.fetchCategoryPage(panel, category, count, cursor, sortingPosition, extra ?: "", object : PageListener {
            override fun onSuccess(page: CategoryPageModel) = success(page)
            override fun onFailure(e: EffectTask2?) = fail(failure(e))
        })
    }

    private fun providerPage(provider: String, keyword: String?, count: Int, cursor: Int,
                             success: (ProviderEffectModel) -> Unit, fail: (d) -> Unit) {
        val listener = object : ExtraListener {
            override fun onSuccess(model: ProviderEffectModel) = success(model)
            override fun onFailure(e: EffectTask2?) = fail(failure(e))
        }
        if (keyword == null) platform.fetchProviderEffect(provider, count, cursor, listener)
        else platform.searchProviderEffect(provider, keyword, count, cursor, listener)
    }

    private fun effectList(ids: List<String>, params: Map<String, String>?, success: (List<Effect>) -> Unit, fail: (d) -> Unit) {
        platform.fetchEffectList(ids, params ?: emptyMap(), false, object : IFetchEffectListListener {
            override fun onSuccess(effects: List<Effect>) = success(effects)
            override fun onFail(task: EffectTask2?) = fail(failure(task))
        })
    }

    override fun fetchPagedEffects(cursor: Int, count: Int, params: Map<String, String>?, cacheEnabled: Boolean, listener: l) {
        val panel = params?.get("panel")
        if (panel == null) {
            listener.a(d(IllegalArgumentException("no panel in the parameters")))
            return
        }
        panelPage(panel, null, count, cursor, { listener.onSuccess(it.categoryEffectModel) }, listener::a)
    }

    override fun fetchProviderEffectDetail(effect: ProviderEffect, listener: b_2) {
        platform.downloadProviderEffect(effect, object : DownloadListener {
            override fun onSuccess(downloaded: ProviderEffect) {
                listener.onProgress(downloaded, 100, downloaded.sticker?.size ?: 0)
                listener.onSuccess(downloaded)
            }

            override fun onFailure(failed: ProviderEffect?, e: EffectTask2?) = listener.onFail(failed ?: effect, e)
        })
    }

    override fun fetchPanelEffects(panel: String, listener: k) {
        fetchChannelResponse(panel, false, true, object : g {
            override fun onSuccess(result: EffectChannelResponse) = listener.onSuccess(result)
            override fun a(e: d) = listener.a(e)
        })
    }

    override fun fetchPanelInfo(panel: String, listener: o) {
        platform.fetchPanelInfo(panel, object : CacheListener {
            override fun onSuccess(result: Any?) = listener.onSuccess(result)
            override fun onFailed(task: EffectTask2?) = listener.a(failure(task))
        })
    }

    // Every caller gives the page size before the cursor (the interface's names have them the other
    // way round), so they are read in the order given.
    override fun fetchCategoryPage(panel: String, tag: String?, count: Int, cursor: Int, page: Int, extra: String?, cacheEnabled: Boolean, listener: f) {
        categoryPage(panel, tag ?: "", count, cursor, page, extra, { listener.onSuccess(it) }, listener::a)
    }

    /** A category's page of effects; when the category names a provider, the panel is the keyword searched there. */
    override fun fetchCategoryEffects(panel: String, category: String, cursor: Int, count: Int, listener: n, cacheEnabled: Boolean) {
        if (isProvider(category)) {
            providerPage(category, panel, count, cursor, { listener.onSuccess(it) }, listener::a)
        } else {
            categoryPage(panel, category, count, cursor, 0, null, { listener.onSuccess(it.categoryEffects) }, listener::a)
        }
    }

    override fun fetchCategoryEffectsWithParams(panel: String, category: String, cursor: Int, count: Int, params: Map<String, String>?, listener: t) {
        categoryPage(panel, category, count, cursor, 0, null, { listener.onSuccess(it.categoryEffects) }, listener::a)
    }

    /** Whether the panel's channel was fetched before (so that the kept one is up to date). */
    override fun fetchEffectsByCategory(panel: String, tag: String?, flags: Int, listener: a_2, params: Map<String, String>?) {
        listener.a(channels.containsKey(panel))
    }

    override fun fetchEffectsByTag(panel: String, tag: String, listener: u) {
        panelPage(panel, tag, PAGE, 0, { listener.onSuccess(it.categoryEffectModel) }, listener::a)
    }

    override fun fetchEffectsByIds(panel: String, ids: List<String>, extra: String, listener: p) {
        effectList(ids, null, { listener.onSuccess(it) }, listener::a)
    }

    override fun fetchEffectsByIdList(panel: String, ids: List<String>, cacheEnabled: Boolean, listener: q) {
        effectList(ids, null, { listener.onSuccess(it) }, listener::a)
    }

    /** The provider's stickers (when the panel names a provider), else a page of the panel's default category. */
    override fun fetchChannelEffects(panel: String, cacheEnabled: Boolean, cursor: Int, count: Int, listener: n) {
        if (isProvider(panel)) {
            providerPage(panel, null, count, cursor, { listener.onSuccess(it) }, listener::a)
        } else {
            panelPage(panel, null, count, cursor, { listener.onSuccess(it.categoryEffectModel) }, listener::a)
        }
    }

    // The page size comes before the cursor here too (see fetchCategoryPage).
    override fun fetchPanelInfoPage(panel: String, cacheEnabled: Boolean, tag: String?, count: Int, cursor: Int, fromCache: Boolean, listener: m) {
        panelPage(panel, tag?.takeIf { it.isNotEmpty() }, count, cursor, { listener.onSuccess(it) }, listener::a)
    }

    /** fromCache: the kept channel (a failure when there is none); else a fresh one, kept. */
    override fun fetchChannelResponse(panel: String, fromCache: Boolean, cacheEnabled: Boolean, listener: g) {
        if (fromCache) {
            val kept = channels[panel]
            if (kept != null) listener.onSuccess(kept) else listener.a(d(IllegalStateException("no kept channel of $panel")))
            return
        }
        platform.fetchEffectChannel("", panel, object : EffectListener<Any> {
            override fun onSuccess(response: Any?) {
                val channel = response as? EffectChannelResponse
                if (channel == null) {
                    listener.a(d(IllegalStateException("no channel of $panel")))
                    return
                }
                if (cacheEnabled) channels[panel] = channel
                listener.onSuccess(channel)
            }

            override fun onFailed(task: EffectTask2?) = listener.a(failure(task))
        })
    }

    override fun fetchEffectsByIdsWithParams(ids: List<String>, params: Map<String, String>?, listener: h) {
        effectList(ids, params, { listener.onSuccess(it) }, listener::a)
    }

    override fun fetchEffectList(ids: List<String>, params: Map<String, String>, cacheEnabled: Boolean, listener: IFetchEffectListListener) {
        platform.fetchEffectList(ids, params, false, listener)
    }

    /** Downloads and unzips the effect's package. */
    override fun fetchEffectDetail(effect: Effect, listener: j) {
        listener.a(effect)
        platform.fetchEffect(effect, object : EffectFetchListener {
            override fun onStart(started: Effect?) {}

            override fun onSuccess(downloaded: Effect) {
                listener.a(downloaded, 100, 0)
                listener.onSuccess(downloaded)
            }

            override fun onFail(failed: Effect?, task: EffectTask2?) = listener.a(failed ?: effect, failure(task))
        })
    }

    override fun isEffectDownloaded(effect: Effect): Boolean = facade.isEffectDownloaded(effect)

    override fun destroy() {
        channels.clear()
    }

    override val effectManager: i
        get() = this

    companion object {
        private const val PAGE = 30

        /** The providers of stickers the platform searches (GIFs). */
        @JvmField
        val PROVIDERS = setOf("giphy")
    }
}
