/*
 * Turns each platform request into a task. flagFor makes a fresh random flag and files a listener
 * under it, then run hands the task, which carries that flag, to the network config's executor.
 * Some requests wrap the caller's listener first, in callbacks built on the shared arguments or
 * the update manager, so those objects are what gets filed. Version checks and tag writes skip the
 * task once the update manager holds a versions map.
 */
package com.ss.ugc.effectplatform

import com.ss.ugc.effectplatform.callback.CompletionCallback
import com.ss.ugc.effectplatform.callback.EffectListener
import com.ss.ugc.effectplatform.callback.EffectLoadCallback
import com.ss.ugc.effectplatform.callback.ProgressListener
import com.ss.ugc.effectplatform.model.Effect
import com.ss.ugc.effectplatform.model.ProviderEffect
import com.ss.ugc.effectplatform.model.net.CategoryPageResponse
import com.ss.ugc.effectplatform.model.net.EffectChannelDataResponse
import com.ss.ugc.effectplatform.model.net.FetchFavoriteListResponse
import com.ss.ugc.effectplatform.model.net.FetchHotEffectResponse
import com.ss.ugc.effectplatform.model.net.IdListResponse
import com.ss.ugc.effectplatform.model.net.PanelInfoResponse
import com.ss.ugc.effectplatform.repository.EffectUpdateManager
import com.ss.ugc.effectplatform.task.BaseTask
import com.ss.ugc.effectplatform.task.DownloadEffectTask
import com.ss.ugc.effectplatform.task.EffectListTask
import com.ss.ugc.effectplatform.task.JsonTask
import com.ss.ugc.effectplatform.task.SearchEffectTask
import com.ss.ugc.effectplatform.task.StickerDownloadTask
import com.ss.ugc.effectplatform.task.StickerListTask
import com.ss.ugc.effectplatform.task.TagsCacheTask
import com.ss.ugc.effectplatform.task.UsedStickerTask
import com.ss.ugc.effectplatform.util.uuid.UuidGenerator

/**
 * The effect platform's requests: each registers its listener under a fresh flag and runs its task
 * on the config's executor; listeners hear on the main thread.
 */
class EffectManager(val config: EffectConfig) {
    /**
     * A single holder, shared by the channel and forwarding callbacks this manager builds.
     */
    private val arguments = EffectArguments(config, EffectApiHandler())
    private val updateManager = EffectUpdateManager(config)

    /**
     * Each call makes a new flag, so two requests with the same listener are filed separately. A
     * null listener leaves nothing filed, but the flag is still returned for the task.
     */
    private fun flagFor(listener: EffectListener<*>?): String {
        val flag = UuidGenerator.generate()
        if (listener != null) config.paramProcessor.setListener(flag, listener)
        return flag
    }

    private fun run(task: BaseTask) = config.networkConfig.execute(task)

    /** A panel's effects; with category effects, the first ten not yet known are downloaded too. */
    fun fetchEffectChannel(panel: String, withCategoryEffects: Boolean, listener: EffectListener<Any>?) {
        // The caller's listener is wrapped, so the filed object is the channel callback. That
        // callback also knows whether category effects were asked for.
        val flag = flagFor(EffectArguments.EffectChannelCallback(arguments, withCategoryEffects, listener))
        run(JsonTask(config, flag, "/v3/effect/channel", mapOf(EffectConfig.PANEL to panel), EffectChannelDataResponse::class.java))
    }

    fun fetchCategoryPage(panel: String, category: String, count: Int, cursor: Int, sortingPosition: Int,
                          sortBy: String, listener: EffectListener<Any>?) {
        // Numbers go out as decimal strings, so count 20 and cursor 0 become "20" and "0". sort_by
        // is passed as given.
        val params = mapOf(EffectConfig.PANEL to panel, EffectConfig.CATEGORY to category, EffectConfig.COUNT to count.toString(),
            EffectConfig.CURSOR to cursor.toString(), EffectConfig.SORTING_POSITION to sortingPosition.toString(),
            "sort_by" to sortBy)
        run(JsonTask(config, flagFor(listener), "/category/effects", params, CategoryPageResponse::class.java))
    }

    fun fetchPanelInfo(panel: String, withCategoryEffects: Boolean, category: String?, count: Int, cursor: Int,
                       listener: EffectListener<Any>?) {
        // The map is mutable because category is added only when it is non-null. With a null
        // category the request carries four parameters, and withCategoryEffects goes out as "true"
        // or "false".
        val params = hashMapOf(EffectConfig.PANEL to panel, EffectConfig.HAS_CATEGORY_EFFECTS to withCategoryEffects.toString(),
            EffectConfig.COUNT to count.toString(), EffectConfig.CURSOR to cursor.toString())
        category?.let { params[EffectConfig.CATEGORY] = it }
        run(JsonTask(config, flagFor(listener), "/panel/info", params, PanelInfoResponse::class.java))
    }

    /** The effects of these ids (listed, not downloaded). */
    fun fetchEffectList(ids: List<String>, extraParams: Map<String, String>?, listener: EffectListener<Any>?) {
        run(EffectListTask(config, ids, flagFor(listener), extraParams))
    }

    /** The effects of these ids, each downloaded. */
    fun fetchAndDownloadEffects(ids: List<String>, extraParams: Map<String, String>?, listener: EffectListener<Any>?) {
        // Same task as fetchEffectList. The only difference is the filed listener, a
        // ForwardingCallback over the shared arguments.
        run(EffectListTask(config, ids, flagFor(EffectArguments.ForwardingCallback(arguments, listener)), extraParams))
    }

    /** Downloads one effect's package. */
    fun fetchEffect(effect: Effect, listener: EffectLoadCallback?) {
        // flagFor takes any EffectListener, so this EffectLoadCallback, like the ProgressListener
        // below, is filed the same way as the list listeners.
        run(DownloadEffectTask(effect, config, flagFor(listener), null))
    }

    fun searchEffects(panel: String, keyword: String, count: Int, cursor: Int, extraParams: Map<String, String>?,
                      listener: EffectListener<Any>?) {
        run(SearchEffectTask(config, panel, keyword, count, cursor, extraParams, flagFor(listener)))
    }

    fun searchProviderEffects(providerId: String?, keyword: String?, count: Int, offset: Int, listener: EffectListener<Any>?) {
        // Provider stickers page by offset rather than cursor. providerId and keyword may be null
        // and go to the task unchanged.
        run(StickerListTask(config, flagFor(listener), keyword, providerId, count, offset))
    }

    fun downloadProviderEffect(effect: ProviderEffect, listener: ProgressListener?) {
        run(StickerDownloadTask(config, effect, flagFor(listener)))
    }

    fun fetchUsedStickers(extraParams: Map<String, String>?, listener: EffectListener<Any>?) {
        run(UsedStickerTask(config, extraParams, flagFor(listener)))
    }

    fun fetchFavoriteList(panel: String, listener: EffectListener<Any>?) {
        run(JsonTask(config, flagFor(listener), "/favorite/list", mapOf(EffectConfig.PANEL to panel), FetchFavoriteListResponse::class.java))
    }

    fun modifyFavorite(panel: String, ids: List<String>, isFavorite: Boolean, listener: EffectListener<Any>?) {
        // Ids are joined with commas, so ["a", "b"] becomes "a,b". type is "1" when isFavorite is
        // true and "0" otherwise.
        val params = mapOf(EffectConfig.PANEL to panel, EffectConfig.EFFECT_IDS to ids.joinToString(","), "type" to (if (isFavorite) "1" else "0"))
        run(JsonTask(config, flagFor(listener), "/favorite/modify", params, IdListResponse::class.java))
    }

    fun fetchHotEffects(panel: String, count: Int, cursor: Int, listener: EffectListener<Any>?) {
        val params = mapOf(EffectConfig.PANEL to panel, EffectConfig.COUNT to count.toString(), EffectConfig.CURSOR to cursor.toString())
        run(JsonTask(config, flagFor(listener), "/hot/effects", params, FetchHotEffectResponse::class.java))
    }

    /**
     * Whether the panel's list changed since the version saved locally (true when none is saved).
     * Once a read has installed the versions map, it is checked against that map.
     */
    fun checkUpdate(panel: String, version: String?, listener: EffectListener<Boolean>?) {
        // A non-null versions map lets the update manager answer without a task. The early return
        // keeps the task path from also running.
        if (updateManager.versions.value != null) {
            updateManager.checkVersion(panel, version, listener)
            return
        }
        // Otherwise a TagsCacheTask reads the versions first. Its filed callback carries the
        // panel, the version and the caller's listener, so the check can follow the read.
        val check = EffectUpdateManager.VersionCheckCallback(updateManager, panel, version, listener)
        run(TagsCacheTask(config, flagFor(check)))
    }

    /**
     * Saves the panel's version locally; the callback hears when it is written. Once a read has
     * installed the versions map, the version goes straight into it.
     */
    fun updateTag(panel: String, version: String?, listener: CompletionCallback?) {
        if (updateManager.versions.value != null) {
            // This generated id is separate from any task flag and goes to the update manager
            // along with the version.
            updateManager.updateVersion(UuidGenerator.generate(), panel, version, listener)
            return
        }
        // Same two-path rule as checkUpdate: with no versions map yet, the write waits on a
        // TagsCacheTask. Its filed callback holds the id, panel, version and listener.
        val update = EffectUpdateManager.UpdateCallback(updateManager, UuidGenerator.generate(), panel, version, listener)
        run(TagsCacheTask(config, flagFor(update)))
    }
}
