/*
 * Adapts the tools' EffectFetcher calls to KNEffectPlatform. Most overrides funnel into four
 * private helpers (panelPage, page, providerPage, effects), each wrapping a platform listener
 * around two lambdas, one for the answer and one for the failure built by error(); the override
 * picks which part of the answer its listener gets. Names found in PROVIDERS go to the provider
 * endpoints instead of the panel ones. The channels map is the only mutable state:
 * fetchChannelResponse writes it, cached reads and fetchEffectsByCategory consult it, and destroy
 * empties it.
 */
package com.ss.android.ugc.aweme.effectplatform

import com.ss.android.ugc.effectmanager.common.task.EffectTask2
import com.ss.android.ugc.effectmanager.common.task.d
import com.ss.android.ugc.effectmanager.effect.listener.CacheListener
import com.ss.android.ugc.effectmanager.effect.listener.EffectListener
import com.ss.android.ugc.effectmanager.effect.listener.ExtraListener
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
 * The tools' effect fetcher over the app's effect platform: each call goes to KNEffectPlatform and
 * its answer (old models) to the listener; failures come as the tools' error (d). Each panel's
 * channel is kept once fetched, so that a fetch allowed to use the cache gets it without asking again.
 * Bound at start as the app's EffectFetcher.
 */
class EffectPlatformWrapper(val platform: EffectPlatform2) : EffectFetcher {
    /**
     * A getter, not a stored field: it reads platform.platform on each use, which EffectPlatform2
     * sets once in its constructor.
     */
    private val kn: KNEffectPlatform get() = platform.platform
    /**
     * Keyed by panel name; written only on fetchChannelResponse's success with cacheEnabled,
     * replacing any earlier entry, and cleared only by destroy.
     */
    private val channels = ConcurrentHashMap<String, EffectChannelResponse>()

    /**
     * Hands out the KNEffectPlatform itself, not the EffectManager it wraps.
     */
    override val effectManager: i get() = kn

    /**
     * Carries the task's error code, exception and msg; with no task the code is -1 and the rest
     * null, so every failure still reaches its listener as an error object.
     */
    private fun error(task: EffectTask2?): d = d(task?.errorCode ?: -1, task?.exception).apply { c = task?.msg }

    /**
     * Exact, case-sensitive lookup: "giphy" goes to the provider endpoints, "Giphy" or "gif" to
     * the panel ones.
     */
    private fun isProvider(name: String) = name in PROVIDERS

    /** The panel's info with one page of the category (the default one when category is null). */
    private fun panelPage(panel: String, category: String?, count: Int, cursor: Int,
                          onSuccess: (PanelInfoModel) -> Unit, onError: (d) -> Unit) =
        kn.fetchPanelInfoWithCategoryEffects(panel, category, count, cursor, object : CacheListener {
            override fun onSuccess(result: Any?) {
                // A null answer or any other type becomes an IllegalStateException failure instead
                // of a cast error, so onSuccess only ever gets a PanelInfoModel.
                if (result is PanelInfoModel) onSuccess(result) else onError(d(IllegalStateException("no panel info of $panel")))
            }

            override fun onFailed(task: EffectTask2?) = onError(error(task))
        })

    /**
     * A null category or extra is sent as an empty string, because the platform call takes
     * non-null strings.
     */
    private fun page(panel: String, category: String?, count: Int, cursor: Int, sortingPosition: Int, extra: String?,
                     onSuccess: (CategoryPageModel) -> Unit, onError: (d) -> Unit) =
        kn.fetchCategoryPage(panel, category ?: "", count, cursor, sortingPosition, extra ?: "", object : PageListener {
            override fun onSuccess(page: CategoryPageModel) = onSuccess(page)
            override fun onFailure(e: EffectTask2?) = onError(error(e))
        })

    private fun providerPage(provider: String, keyword: String?, count: Int, cursor: Int,
                             onSuccess: (ProviderEffectModel) -> Unit, onError: (d) -> Unit) {
        val listener = object : ExtraListener {
            override fun onSuccess(model: ProviderEffectModel) = onSuccess(model)
            override fun onFailure(e: EffectTask2?) = onError(error(e))
        }
        // A null keyword asks the platform for the provider's list with no keyword; any other
        // keyword, even an empty one, is searched.
        if (keyword == null) kn.fetchProviderEffect(provider, count, cursor, listener)
        else kn.searchProviderEffect(provider, keyword, count, cursor, listener)
    }

    /**
     * Lists without downloading (refresh false); null params become an empty map.
     */
    private fun effects(ids: List<String>, params: Map<String, String>?, onSuccess: (List<Effect>) -> Unit, onError: (d) -> Unit) =
        kn.fetchEffectList(ids, params ?: emptyMap(), false, object : IFetchEffectListListener {
            override fun onSuccess(effects: List<Effect>) = onSuccess(effects)
            override fun onFail(task: EffectTask2?) = onError(error(task))
        })

    override fun fetchEffectsByIdList(panel: String, ids: List<String>, cacheEnabled: Boolean, listener: q) =
        effects(ids, null, { listener.onSuccess(it) }, { listener.a(it) })

    /** The provider's stickers (when the panel names a provider), else a page of the panel's default category. */
    override fun fetchChannelEffects(panel: String, cacheEnabled: Boolean, cursor: Int, count: Int, listener: n) =
        if (isProvider(panel)) providerPage(panel, null, count, cursor, { listener.onSuccess(it) }, { listener.a(it) })
        else panelPage(panel, null, count, cursor, { listener.onSuccess(it.categoryEffectModel) }, { listener.a(it) })

    // Every caller gives the page size before the cursor (the interface's names have them the other
    // way round), so they are read in the order given.
    override fun fetchPanelInfoPage(panel: String, cacheEnabled: Boolean, tag: String?, count: Int, cursor: Int,
                                    fromCache: Boolean, listener: m) =
        panelPage(panel, tag?.takeIf { it.isNotEmpty() }, count, cursor, { listener.onSuccess(it) }, { listener.a(it) })

    /** fromCache: the kept channel (a failure when there is none); else a fresh one, kept. */
    override fun fetchChannelResponse(panel: String, fromCache: Boolean, cacheEnabled: Boolean, listener: g) {
        // A cached read never reaches the network: a kept channel answers at once, and a missing
        // one fails at once rather than falling back to a fetch.
        if (fromCache) {
            val kept = channels[panel]
            if (kept != null) listener.onSuccess(kept) else listener.a(d(IllegalStateException("no kept channel of $panel")))
            return
        }
        kn.fetchEffectChannel("online", panel, object : EffectListener<Any> {
            override fun onSuccess(response: Any?) {
                // A null or non-channel answer fails the listener instead of throwing.
                val channel = response as? EffectChannelResponse
                if (channel == null) {
                    listener.a(d(IllegalStateException("no channel of $panel")))
                    return
                }
                // Only a fetch with cacheEnabled is kept. For example, fetchChannelResponse("p",
                // false, true, …) then fetchChannelResponse("p", true, …) answers the second from
                // the map; had the first passed cacheEnabled false, the second would fail.
                if (cacheEnabled) channels[panel] = channel
                listener.onSuccess(channel)
            }

            override fun onFailed(task: EffectTask2?) = listener.a(error(task))
        })
    }

    override fun fetchEffectsByIdsWithParams(ids: List<String>, params: Map<String, String>?, listener: h) =
        effects(ids, params, { listener.onSuccess(it) }, { listener.a(it) })

    override fun fetchEffectList(ids: List<String>, params: Map<String, String>, cacheEnabled: Boolean,
                                 listener: IFetchEffectListListener) = kn.fetchEffectList(ids, params, false, listener)

    /** Downloads and unzips the effect's package. */
    override fun fetchEffectDetail(effect: Effect, listener: j) =
        kn.fetchEffect(effect, object : IEffectDownloadProgressListener {
            // A null effect from the platform is replaced by the requested one at start and on
            // failure, so those callbacks always name an effect; success and progress pass it as
            // given.
            override fun onStart(e: Effect?) = listener.a(e ?: effect)
            override fun onSuccess(e: Effect?) = listener.onSuccess(e)
            override fun onFail(e: Effect?, task: EffectTask2?) = listener.a(e ?: effect, error(task))
            override fun onProgress(e: Effect?, progress: Int, totalSize: Long) = listener.a(e, progress, totalSize)
        })

    override fun isEffectDownloaded(effect: Effect): Boolean = platform.isEffectDownloaded(effect)

    override fun destroy() {
        // Afterwards every fromCache read fails until a fresh fetch with cacheEnabled, such as
        // fetchPanelEffects, keeps a channel again.
        channels.clear()
    }

    /** A page of the panel named by params["panel"] (a failure when there is none). */
    override fun fetchPagedEffects(cursor: Int, count: Int, params: Map<String, String>?, cacheEnabled: Boolean, listener: l) {
        // A missing map or a missing "panel" key fails the listener and returns without any
        // request.
        val panel = params?.get("panel") ?: return listener.a(d(IllegalArgumentException("no panel in the parameters")))
        panelPage(panel, null, count, cursor, { listener.onSuccess(it.categoryEffectModel) }, { listener.a(it) })
    }

    override fun fetchProviderEffectDetail(effect: ProviderEffect, listener: b_2) =
        kn.downloadProviderEffect(effect, object : ProgressDownloadListener {
            override fun onSuccess(e: ProviderEffect?) = listener.onSuccess(e)
            // Here the raw task goes to the listener instead of passing through error(); a null
            // effect is replaced by the requested one.
            override fun onFailure(e: ProviderEffect?, task: EffectTask2?) = listener.onFail(e ?: effect, task)
            override fun onProgress(e: ProviderEffect?, progress: Int, total: Long) = listener.onProgress(e, progress, total)
        })

    /**
     * Always fetches fresh (fromCache false) and keeps the result (cacheEnabled true), so it fills
     * channels for later cached reads of the same panel.
     */
    override fun fetchPanelEffects(panel: String, listener: k) =
        fetchChannelResponse(panel, false, true, object : g {
            override fun onSuccess(result: EffectChannelResponse) = listener.onSuccess(result)
            override fun a(e: d) = listener.a(e)
        })

    override fun fetchPanelInfo(panel: String, listener: o) =
        kn.fetchPanelInfo(panel, object : CacheListener {
            // The answer goes on as it comes, with no type check, unlike panelPage's
            // PanelInfoModel check.
            override fun onSuccess(result: Any?) = listener.onSuccess(result)
            override fun onFailed(task: EffectTask2?) = listener.a(error(task))
        })

    // The page size comes before the cursor here too (see fetchPanelInfoPage).
    override fun fetchCategoryPage(panel: String, tag: String?, count: Int, cursor: Int, page: Int, extra: String?,
                                   cacheEnabled: Boolean, listener: f) =
        page(panel, tag, count, cursor, page, extra, { listener.onSuccess(it) }, { listener.a(it) })

    /** A category's page of effects; when the category names a provider, the panel is the keyword searched there. */
    override fun fetchCategoryEffects(panel: String, category: String, cursor: Int, count: Int, listener: n,
                                      cacheEnabled: Boolean) =
        if (isProvider(category)) providerPage(category, panel, count, cursor, { listener.onSuccess(it) }, { listener.a(it) })
        else page(panel, category, count, cursor, 0, null, { listener.onSuccess(it.categoryEffects) }, { listener.a(it) })

    /**
     * Always a category page, even when the category names a provider, with sorting position 0 and
     * an empty extra.
     */
    override fun fetchCategoryEffectsWithParams(panel: String, category: String, cursor: Int, count: Int,
                                                params: Map<String, String>?, listener: t) =
        page(panel, category, count, cursor, 0, null, { listener.onSuccess(it.categoryEffects) }, { listener.a(it) })

    /** Whether the panel's channel was fetched before (so that the kept one is up to date). */
    override fun fetchEffectsByCategory(panel: String, tag: String?, flags: Int, listener: a_2, params: Map<String, String>?) =
        listener.a(channels.containsKey(panel))

    /**
     * A fixed first page: PAGE items (30) from cursor 0, with the tag used as the category.
     */
    override fun fetchEffectsByTag(panel: String, tag: String, listener: u) =
        panelPage(panel, tag, PAGE, 0, { listener.onSuccess(it.categoryEffectModel) }, { listener.a(it) })

    override fun fetchEffectsByIds(panel: String, ids: List<String>, extra: String, listener: p) =
        effects(ids, null, { listener.onSuccess(it) }, { listener.a(it) })

    companion object {
        private const val PAGE = 30

        /** The providers of stickers the platform searches (GIFs). */
        @JvmField
        val PROVIDERS = setOf("giphy")
    }
}
