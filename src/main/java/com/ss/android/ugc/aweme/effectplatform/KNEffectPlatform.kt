package com.ss.android.ugc.aweme.effectplatform

import android.content.Context
import android.os.Build
import com.ss.android.ugc.aweme.services.effectplatform.EffectPlatformBuilder
import com.ss.android.ugc.effectmanager.effect.listener.CacheListener
import com.ss.android.ugc.effectmanager.effect.listener.CompletionListener
import com.ss.android.ugc.effectmanager.effect.listener.DownloadListener2
import com.ss.android.ugc.effectmanager.effect.listener.DownloadListener
import com.ss.android.ugc.effectmanager.effect.listener.EffectFetchListener
import com.ss.android.ugc.effectmanager.effect.listener.EffectListener
import com.ss.android.ugc.effectmanager.effect.listener.ExtraListener
import com.ss.android.ugc.effectmanager.effect.listener.FilterListener
import com.ss.android.ugc.effectmanager.effect.listener.HotEffectListener
import com.ss.android.ugc.effectmanager.effect.listener.IEffectListResponseListener
import com.ss.android.ugc.effectmanager.effect.listener.IFetchEffectListListener
import com.ss.android.ugc.effectmanager.effect.listener.ModelListener
import com.ss.android.ugc.effectmanager.effect.listener.PageListener
import com.ss.android.ugc.effectmanager.effect.listener.PanelListener
import com.ss.android.ugc.effectmanager.effect.listener.SearchListener
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.effectmanager.effect.model.ProviderEffect
import com.ss.ugc.effectplatform.EffectConfig
import com.ss.ugc.effectplatform.EffectManager
import com.ss.ugc.effectplatform.bridge.json.GsonJsonConverter
import com.ss.ugc.effectplatform.cache.EffectCacheEntry
import com.ss.ugc.effectplatform.model.ExceptionResult
import java.io.File

/**
 * The effect platform with the old effect manager's calls: each request goes to the platform
 * (EffectManager) and its answer comes back converted to the old models through a callback.
 * Packages are kept under the app's files, in "effect".
 */
class KNEffectPlatform(context: Context, builder: EffectPlatformBuilder?) : com.ss.android.ugc.effectmanager.i {
    val effectDir: String = File(context.filesDir, "effect").apply { mkdirs() }.absolutePath

    val effectManager: EffectManager

    init {
        val configBuilder = EffectConfig.Builder()
            .setAccessKey(ACCESS_KEY)
            .setSdkVersion(SDK_VERSION)
            .setAppVersion(APP_VERSION)
            .setDeviceId("0")
            .setDeviceType(Build.MODEL ?: "unknown")
            .setPlatform("android")
            .setChannel("online")
            .setRegion(builder?.region ?: "cn")
            .setHosts(EffectNetworkClient.HOST)
            .setNetworkClient(EffectNetworkClient)
            .setJsonConverter(GsonJsonConverter())
            .setPathPrefix(effectDir)
        configBuilder.effectCache = EffectCacheEntry(effectDir)
        effectManager = EffectManager(configBuilder.build())
    }

    /** A panel's effects. */
    fun fetchEffectChannel(channel: String, panel: String, listener: EffectListener<Any>) {
        effectManager.fetchEffectChannel(panel, false, EffectChannelCallback(listener))
    }

    /**
     * A panel's effects with the first category's effects downloaded; when that gives nothing or
     * fails, the plain panel list is asked instead.
     */
    fun fetchEffectChannelWithCategoryEffects(channel: String, panel: String, listener: EffectListener<Any>) {
        val fallback = CategoryEffectCallback(EffectCallbackScope(this, channel, panel, listener))
        effectManager.fetchEffectChannel(panel, true, EffectChannelRetryCallback(fallback))
    }

    /** A page of a category's effects, asked once more when the first try fails. */
    fun fetchCategoryPage(panel: String, category: String, count: Int, cursor: Int, sortingPosition: Int,
                          sortBy: String, listener: PageListener) {
        effectManager.fetchCategoryPage(panel, category, count, cursor, sortingPosition, sortBy,
            CategoryPageRetryCallback(this, listener, panel, category, count, cursor, sortingPosition, sortBy))
    }

    /** The same page, asked once. */
    fun fetchCategoryPageOnce(panel: String, category: String, count: Int, cursor: Int, sortingPosition: Int,
                              sortBy: String, listener: PageListener) {
        effectManager.fetchCategoryPage(panel, category, count, cursor, sortingPosition, sortBy, CategoryPageCallback(listener))
    }

    /** A panel's categories. */
    fun fetchPanelInfo(panel: String, listener: CacheListener?) {
        effectManager.fetchPanelInfo(panel, false, null, 0, 0, PanelInfoCallback(listener))
    }

    /** A panel's categories with a page of one category's effects. */
    fun fetchPanelInfoWithCategoryEffects(panel: String, category: String?, count: Int, cursor: Int,
                                          listener: CacheListener?) {
        effectManager.fetchPanelInfo(panel, true, category, count, cursor, PanelInfoRetryCallback(listener))
    }

    /** The effects of these ids, listed (refresh downloads each too). */
    fun fetchEffectList(ids: List<String>, params: Map<String, String>, refresh: Boolean,
                        listener: IFetchEffectListListener?) {
        val callback = EffectListFetchCallback(this, refresh, HashMap(params), listener)
        if (refresh) effectManager.fetchAndDownloadEffects(ids, params, callback)
        else effectManager.fetchEffectList(ids, params, callback)
    }

    /** Downloads an effect's package; the listener hears start, progress and the effect with its paths. */
    fun fetchEffect(effect: Effect, listener: EffectFetchListener?) {
        effectManager.fetchEffect(EffectModelConverter.toPlatformEffect(effect), EffectFetchCallback(listener))
    }

    /** Lists the effect of this id, then downloads it. */
    fun fetchEffect(effectId: String, params: Map<String, String>, listener: EffectFetchListener?) {
        effectManager.fetchEffectList(listOf(effectId), params, object : com.ss.ugc.effectplatform.callback.EffectListener<Any> {
            override fun onSuccess(response: Any) {
                val effect = (response as List<*>).firstOrNull() as com.ss.ugc.effectplatform.model.Effect?
                if (effect == null) {
                    EffectResultCallback(listener).onFailure(null, ExceptionResult(2004))
                } else {
                    effectManager.fetchEffect(effect, EffectResultCallback(listener))
                }
            }

            override fun onFailure(response: Any?, exception: ExceptionResult) {
                EffectResultCallback(listener).onFailure(null, exception)
            }
        })
    }

    override fun searchEffect(panel: String, keyword: String, count: Int, cursor: Int, params: Map<String, String>?,
                     listener: SearchListener?) {
        effectManager.searchEffects(panel, keyword, count, cursor, params, SearchEffectCallback(listener))
    }

    /** A provider's recommended stickers. */
    fun fetchProviderEffect(providerId: String, count: Int, cursor: Int, listener: ExtraListener) {
        effectManager.searchProviderEffects(providerId, null, count, cursor, ProviderModelCallback(listener))
    }

    /** A provider's stickers for a keyword. */
    fun searchProviderEffect(providerId: String, keyword: String, count: Int, cursor: Int, listener: ExtraListener) {
        effectManager.searchProviderEffects(providerId, keyword, count, cursor, ProviderModelRetryCallback(listener))
    }

    /** Downloads a provider sticker into the effect folder. */
    fun downloadProviderEffect(effect: ProviderEffect, listener: DownloadListener) {
        val platformEffect = com.ss.ugc.effectplatform.model.ProviderEffect().apply {
            id = effect.id
            title = effect.title
            click_url = effect.clickUrl
            path = effect.path
            sticker = effect.sticker?.let { bean ->
                com.ss.ugc.effectplatform.model.ProviderEffect.StickerBean().apply {
                    url = bean.url
                    width = bean.width
                    height = bean.height
                    size = bean.size
                }
            }
        }
        effectManager.downloadProviderEffect(platformEffect, ProviderEffectCallback(listener))
    }

    /** The stickers the user used, as a panel list. */
    fun fetchUsedStickers(params: Map<String, String>?, listener: PanelListener) {
        effectManager.fetchUsedStickers(params, EffectListCallback(listener))
    }

    /** The stickers the user used, for a listener that may be gone. */
    fun fetchUsedStickersIfHeard(params: Map<String, String>?, listener: PanelListener?) {
        effectManager.fetchUsedStickers(params, NullableEffectListCallback(listener))
    }

    /** The stickers the user used, as a list response. */
    fun fetchUsedStickerList(params: Map<String, String>?, listener: IEffectListResponseListener?) {
        effectManager.fetchUsedStickers(params, EffectListResponseCallback(listener))
    }

    override fun fetchFavoriteList(panel: String, listener: ModelListener) {
        effectManager.fetchFavoriteList(panel, FavoriteListCallback(listener))
    }

    override fun modifyFavoriteList(panel: String, effectIds: List<String>, isFavorite: Boolean, listener: FilterListener) {
        effectManager.modifyFavorite(panel, effectIds, isFavorite, EffectListModelCallback(listener))
    }

    fun fetchHotEffects(panel: String, count: Int, cursor: Int, listener: HotEffectListener?) {
        effectManager.fetchHotEffects(panel, count, cursor, HotEffectCallback(listener))
    }

    /** Tells whether the item (an effect or a category) changed since its update time was last saved. */
    override fun isTagUpdated(id: String, tags: List<String>?, updatedAt: String?, listener: DownloadListener2) {
        effectManager.checkUpdate(id, updatedAt, object : com.ss.ugc.effectplatform.callback.EffectListener<Boolean> {
            override fun onSuccess(response: Boolean) = if (response) listener.onTagChanged() else listener.onTagUnchanged()

            override fun onFailure(response: Boolean?, exception: ExceptionResult) = listener.onTagUnchanged()
        })
    }

    /** Saves the panel's list version locally. */
    override fun updateTag(panel: String, version: String, listener: CompletionListener) {
        effectManager.updateTag(panel, version, SimpleCompletionCallback(listener))
    }

    companion object {
        const val ACCESS_KEY = "YOUR_EFFECT_ACCESS_KEY"
        const val SDK_VERSION = "3.6.0"
        const val APP_VERSION = "0"
    }
}
