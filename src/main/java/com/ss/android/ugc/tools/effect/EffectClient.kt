package com.ss.android.ugc.tools.effect

import android.content.Context
import com.bytedance.ies.ugc.aweme.network.RetrofitFactory
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.ss.android.ugc.effectmanager.common.task.EffectTask2
import com.ss.android.ugc.effectmanager.common.task.d
import com.ss.android.ugc.effectmanager.effect.listener.IFetchEffectListListener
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
import com.ss.android.ugc.effectmanager.effect.model.PanelInfoModel
import com.ss.android.ugc.effectmanager.effect.model.ProviderEffect
import com.ss.android.ugc.effectmanager.effect.model.ProviderEffectModel
import com.ss.android.ugc.effectmanager.i
import com.ss.android.ugc.tools.effect.fetch.EffectFetcher
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.http.GET
import retrofit2.http.Query
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * The creation tools' client of the effect platform: panels, categories and provider stickers come
 * from the platform's server (answered in-process, see the network SDK), and each answer is kept,
 * so that a later fetch that allows the cache gets it without asking again. The effect engine that
 * would play a package is outside this build: downloading an effect makes its package folder under
 * [effectDir] (the folder is what "downloaded" means here). Every listener hears on the main thread.
 */
class EffectClient(context: Context) : EffectFetcher, i {

    val effectDir: File = File(context.applicationContext.filesDir, "effect")

    private val api: Api = RetrofitFactory.createIRetrofitFactorybyMonsterPlugin(false)
        .create(HOST).create(Api::class.java)
    private val cache = ConcurrentHashMap<String, Any>()

    private interface Api {
        @GET("/effect/api/panel/channel")
        fun channel(@Query("panel") panel: String): Single<EffectChannelResponse>

        @GET("/effect/api/panel/info")
        fun panelInfo(@Query("panel") panel: String, @Query("category") category: String?,
                      @Query("cursor") cursor: Int, @Query("count") count: Int): Single<PanelInfoModel>

        @GET("/effect/api/category/effects")
        fun categoryEffects(@Query("panel") panel: String, @Query("category") category: String,
                            @Query("cursor") cursor: Int, @Query("count") count: Int): Single<CategoryPageModel>

        @GET("/effect/api/effects")
        fun effects(@Query("ids") ids: String): Single<JsonObject>

        @GET("/effect/api/provider/list")
        fun providerList(@Query("provider") provider: String, @Query("cursor") cursor: Int,
                         @Query("count") count: Int): Single<ProviderEffectModel>

        @GET("/effect/api/provider/search")
        fun providerSearch(@Query("provider") provider: String, @Query("keyword") keyword: String,
                           @Query("cursor") cursor: Int, @Query("count") count: Int): Single<ProviderEffectModel>
    }

    /** Runs the request off the main thread and tells the answer (or the failure) on it. */
    private fun <T : Any> answer(key: String?, useCache: Boolean, request: () -> Single<T>,
                                 success: (T) -> Unit, failure: (d) -> Unit) {
        @Suppress("UNCHECKED_CAST")
        val cached = if (useCache && key != null) cache[key] as T? else null
        val single = if (cached != null) Single.just(cached) else Single.defer(request)
            .doOnSuccess { if (key != null) cache[key] = it }
        single.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ success(it) }, { failure(d(if (it is Exception) it else RuntimeException(it))) })
    }

    private fun effectsOf(response: JsonObject): List<Effect> =
        GSON.fromJson(response.get("data"), object : TypeToken<List<Effect>>() {}.type)

    private fun isProvider(name: String) = name in PROVIDERS

    override fun fetchPagedEffects(cursor: Int, count: Int, params: Map<String, String>?, cacheEnabled: Boolean, listener: l) {
        val panel = params?.get("panel")
        if (panel == null) {
            listener.a(d(IllegalArgumentException("no panel in the parameters")))
            return
        }
        fetchEffectsByTag(panel, "", object : u {
            override fun onSuccess(page: CategoryEffectModel) = listener.onSuccess(page)
            override fun a(e: d) = listener.a(e)
        })
    }

    override fun fetchProviderEffectDetail(effect: ProviderEffect, listener: b_2) {
        answer(null, false, {
            Single.fromCallable {
                val file = File(effectDir, effect.id + ".gif")
                file.parentFile?.mkdirs()
                file.writeText(GSON.toJson(effect))
                effect.path = file.absolutePath
                effect
            }
        }, {
            listener.onProgress(it, 100, File(it.path).length())
            listener.onSuccess(it)
        }, { listener.onFail(effect, EffectTask2(it.b, it.d)) })
    }

    override fun fetchPanelEffects(panel: String, listener: k) {
        fetchChannelResponse(panel, true, true, object : g {
            override fun onSuccess(result: EffectChannelResponse) = listener.onSuccess(result)
            override fun a(e: d) = listener.a(e)
        })
    }

    override fun fetchPanelInfo(panel: String, listener: o) {
        answer("info/$panel", true, { api.panelInfo(panel, null, 0, PAGE) }, { listener.onSuccess(it) }, { listener.a(it) })
    }

    // Every caller gives the page size before the cursor (the interface's names have them the other
    // way round), so they are read in the order given.
    override fun fetchCategoryPage(panel: String, tag: String?, count: Int, cursor: Int, page: Int, extra: String?, cacheEnabled: Boolean, listener: f) {
        answer("page/$panel/$tag/$cursor/$count", cacheEnabled, { api.categoryEffects(panel, tag ?: "", cursor, count) },
            { listener.onSuccess(it) }, { listener.a(it) })
    }

    /** A category's page of effects; when the category names a provider, the panel is the keyword searched there. */
    override fun fetchCategoryEffects(panel: String, category: String, cursor: Int, count: Int, listener: n, cacheEnabled: Boolean) {
        if (isProvider(category)) {
            answer(null, false, { api.providerSearch(category, panel, cursor, count) }, { listener.onSuccess(it) }, { listener.a(it) })
        } else {
            answer("category/$panel/$category/$cursor/$count", cacheEnabled, { api.categoryEffects(panel, category, cursor, count) },
                { listener.onSuccess(it.categoryEffects) }, { listener.a(it) })
        }
    }

    override fun fetchCategoryEffectsWithParams(panel: String, category: String, cursor: Int, count: Int, params: Map<String, String>?, listener: t) {
        answer(null, false, { api.categoryEffects(panel, category, cursor, count) }, { listener.onSuccess(it.categoryEffects) }, { listener.a(it) })
    }

    /** Whether the panel's effects were fetched before (so that the kept answer is up to date). */
    override fun fetchEffectsByCategory(panel: String, tag: String?, flags: Int, listener: a_2, params: Map<String, String>?) {
        listener.a(cache.containsKey("channel/$panel"))
    }

    override fun fetchEffectsByTag(panel: String, tag: String, listener: u) {
        answer("info/$panel/$tag", true, { api.panelInfo(panel, tag, 0, PAGE) }, { listener.onSuccess(it.categoryEffectModel) }, { listener.a(it) })
    }

    override fun fetchEffectsByIds(panel: String, ids: List<String>, extra: String, listener: p) {
        answer(null, false, { api.effects(ids.joinToString(",")) }, { listener.onSuccess(effectsOf(it)) }, { listener.a(it) })
    }

    override fun fetchEffectsByIdList(panel: String, ids: List<String>, cacheEnabled: Boolean, listener: q) {
        answer(null, false, { api.effects(ids.joinToString(",")) }, { listener.onSuccess(effectsOf(it)) }, { listener.a(it) })
    }

    /** The provider's stickers (when the panel names a provider), else the panel's first category page. */
    override fun fetchChannelEffects(panel: String, cacheEnabled: Boolean, cursor: Int, count: Int, listener: n) {
        if (isProvider(panel)) {
            answer("provider/$panel/$cursor/$count", cacheEnabled, { api.providerList(panel, cursor, count) }, { listener.onSuccess(it) }, { listener.a(it) })
        } else {
            answer("info/$panel/$cursor/$count", cacheEnabled, { api.panelInfo(panel, null, cursor, count) },
                { listener.onSuccess(it.categoryEffectModel) }, { listener.a(it) })
        }
    }

    // The page size comes before the cursor here too (see fetchCategoryPage).
    override fun fetchPanelInfoPage(panel: String, cacheEnabled: Boolean, tag: String?, count: Int, cursor: Int, fromCache: Boolean, listener: m) {
        answer("info/$panel/$tag/$cursor/$count", fromCache && cacheEnabled, { api.panelInfo(panel, tag, cursor, count) },
            { listener.onSuccess(it) }, { listener.a(it) })
    }

    /** fromCache: the kept answer when there is one (it fails when there is none); else a fresh one, kept. */
    override fun fetchChannelResponse(panel: String, fromCache: Boolean, cacheEnabled: Boolean, listener: g) {
        val key = "channel/$panel"
        if (fromCache) {
            val cached = cache[key] as EffectChannelResponse?
            AndroidSchedulers.mainThread().scheduleDirect {
                if (cached != null) listener.onSuccess(cached) else listener.a(d(IllegalStateException("no kept channel of $panel")))
            }
            return
        }
        answer(if (cacheEnabled) key else null, false, { api.channel(panel) }, { listener.onSuccess(it) }, { listener.a(it) })
    }

    override fun fetchEffectsByIdsWithParams(ids: List<String>, params: Map<String, String>?, listener: h) {
        answer(null, false, { api.effects(ids.joinToString(",")) }, { listener.onSuccess(effectsOf(it)) }, { listener.a(it) })
    }

    override fun fetchEffectList(ids: List<String>, params: Map<String, String>, cacheEnabled: Boolean, listener: IFetchEffectListListener) {
        answer(null, false, { api.effects(ids.joinToString(",")) }, { listener.onSuccess(effectsOf(it)) },
            { listener.onFail(EffectTask2(it.b, it.d)) })
    }

    /** Downloads the effect's package: its folder under effectDir, named by its effect id. */
    override fun fetchEffectDetail(effect: Effect, listener: j) {
        listener.a(effect)
        answer(null, false, {
            Single.fromCallable {
                val folder = packageFolder(effect)
                folder.mkdirs()
                File(folder, "effect.json").writeText(GSON.toJson(effect))
                effect.unzipPath = folder.absolutePath
                effect
            }
        }, {
            listener.a(it, 100, File(it.unzipPath, "effect.json").length())
            listener.onSuccess(it)
        }, { listener.a(effect, it) })
    }

    override fun isEffectDownloaded(effect: Effect): Boolean = packageFolder(effect).isDirectory

    private fun packageFolder(effect: Effect) = File(effectDir, effect.effectId?.takeIf { it.isNotEmpty() } ?: effect.id)

    override fun destroy() {
        cache.clear()
    }

    override val effectManager: i
        get() = this

    companion object {
        const val HOST = "https://effect.example"
        private const val PAGE = 30
        private val GSON = Gson()
        /** The providers of stickers the platform searches (GIFs). */
        @JvmField
        val PROVIDERS = setOf("giphy")
    }
}
