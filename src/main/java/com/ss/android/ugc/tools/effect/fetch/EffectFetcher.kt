/*
 * Declares the asynchronous queries a caller can make against the effect platform: every fetch
 * takes a listener from the platform library and reports its result through it rather than
 * returning a value. The companion's flag values go into the flags argument of
 * fetchEffectsByCategory. The combine helpers call that method first to learn whether data is
 * already downloaded, then choose a cached or fresh channel, panel or category fetch. Two methods
 * have default bodies that hand tag checks and updates straight to effectManager, so an
 * implementer only has to supply that property for them to work.
 */
package com.ss.android.ugc.tools.effect.fetch

import com.ss.android.ugc.effectmanager.effect.listener.CompletionListener
import com.ss.android.ugc.effectmanager.effect.listener.DownloadListener2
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
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.effectmanager.effect.model.ProviderEffect
import com.ss.android.ugc.effectmanager.i

interface EffectFetcher {

    /**
     * Flag values for the flags argument of fetchEffectsByCategory; the shown helpers pass
     * flagNone for channel lists and flagSecondary for panel info.
     */
    companion object FetchFlags {
        private const val FLAG_NONE: Int = 0
        val flagNone: Int
            get() = FLAG_NONE

        // Values are provided by the effect platform library.
        private val FLAG_SECONDARY: Int = com.ss.android.ugc.effectmanager.effect.d.b.a.a_2.a_3.b()
        val flagSecondary: Int
            get() = FLAG_SECONDARY

        /**
         * Read once from the platform library when the companion is initialized, like
         * FLAG_SECONDARY above.
         */
        private val FLAG_PRIMARY: Int = com.ss.android.ugc.effectmanager.effect.d.b.a.a_2.a_3.a()
        val flagPrimary: Int
            get() = FLAG_PRIMARY
    }

    fun fetchPagedEffects(cursor: Int, count: Int, params: Map<String, String>?, cacheEnabled: Boolean, listener: l)

    fun fetchProviderEffectDetail(effect: ProviderEffect, listener: b_2)

    fun fetchPanelEffects(panel: String, listener: k)

    fun fetchPanelInfo(panel: String, listener: o)

    /**
     * The cacheEnabled argument is the one the category-page listeners set, to false on a retry or
     * from the downloaded check.
     */
    fun fetchCategoryPage(panel: String, tag: String?, cursor: Int, count: Int, page: Int, extra: String?, cacheEnabled: Boolean, listener: f)

    fun fetchCategoryEffects(panel: String, category: String, cursor: Int, count: Int, listener: n, cacheEnabled: Boolean)

    fun fetchCategoryEffectsWithParams(panel: String, category: String, cursor: Int, count: Int, params: Map<String, String>?, listener: t)

    /**
     * Its a_2 listener gets either a downloaded flag or a failure, and the combine helpers treat a
     * failure like data that is not downloaded.
     */
    fun fetchEffectsByCategory(panel: String, tag: String?, flags: Int, listener: a_2, params: Map<String, String>? = null)

    fun fetchEffectsByTag(panel: String, tag: String, listener: u)

    fun fetchEffectsByIds(panel: String, ids: List<String>, extra: String, listener: p)

    /** Tells the listener whether the item's (an effect's or a category's) tags changed since they were last marked seen. */
    fun fetchEffectsByIds(id: String, tags: List<String>?, updatedAt: String?, listener: DownloadListener2) =
        effectManager.isTagUpdated(id, tags, updatedAt, listener)

    /** Marks the item's tags of this update time seen. */
    fun fetchEffectsByTag(id: String, updatedAt: String?, listener: CompletionListener) =
        effectManager.updateTag(id, updatedAt ?: "", listener)

    fun fetchEffectsByIdList(panel: String, ids: List<String>, cacheEnabled: Boolean, listener: q)

    fun fetchChannelEffects(panel: String, cacheEnabled: Boolean, cursor: Int, count: Int, listener: n)

    fun fetchPanelInfoPage(panel: String, cacheEnabled: Boolean, tag: String?, cursor: Int, count: Int, fromCache: Boolean, listener: m)

    /**
     * A true second argument picks the cached copy; combineFetchList reads the cache first and
     * falls back to a call with false.
     */
    fun fetchChannelResponse(panel: String, fromCache: Boolean, cacheEnabled: Boolean, listener: g)

    fun fetchEffectsByIdsWithParams(ids: List<String>, params: Map<String, String>?, listener: h)

    fun fetchEffectList(ids: List<String>, params: Map<String, String>, cacheEnabled: Boolean, listener: IFetchEffectListListener)

    fun fetchEffectDetail(effect: Effect, listener: j)

    fun isEffectDownloaded(effect: Effect): Boolean

    fun destroy()

    /**
     * Backs the two default tag methods above, which call isTagUpdated and updateTag on it.
     */
    val effectManager: i
}
