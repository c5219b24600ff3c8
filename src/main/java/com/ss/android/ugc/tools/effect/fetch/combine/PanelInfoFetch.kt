@file:JvmName("PanelInfoFetch")

package com.ss.android.ugc.tools.effect.fetch.combine

import com.ss.android.ugc.effectmanager.common.task.EffectTask2
import com.ss.android.ugc.effectmanager.common.task.d
import com.ss.android.ugc.effectmanager.effect.listener.CacheListener
import com.ss.android.ugc.effectmanager.effect.listener.a_2
import com.ss.android.ugc.effectmanager.effect.listener.m
import com.ss.android.ugc.effectmanager.effect.listener.n
import com.ss.android.ugc.effectmanager.effect.listener.u
import com.ss.android.ugc.effectmanager.effect.model.CategoryEffectModel
import com.ss.android.ugc.tools.effect.fetch.EffectFetcher
import com.ss.android.ugc.tools.effect.fetch.EffectPlatform

/**
 * Fetches a panel's info (its tabs and a page of its default tab, count from cursor): the cached
 * copy unless the platform has it downloaded already; forceRefresh skips the cache. version is the
 * panel version the caller holds (the platform answers the newest). The listener hears the
 * PanelInfoModel, or the failure.
 */
fun combineFetchPanelInfo(
    platform: EffectPlatform,
    panel: String,
    forceRefresh: Boolean,
    version: String?,
    count: Int,
    cursor: Int,
    listener: CacheListener
) {
    platform.combineFetchPanelInfo(panel, !forceRefresh, null, cursor, count, object : m {
        override fun onSuccess(result: Any?) = listener.onSuccess(result)

        override fun a(e: d?) = listener.onFailed(e.toTask())
    })
}

/**
 * Fetches one page of a category's effects: count of them (pageSize when no count is given) from
 * page pageIndex, checking first whether the category's effects are all on the device (then no
 * cache is asked). The listener hears the CategoryEffectModel, or the failure.
 */
fun EffectFetcher.combineFetchCategoryEffectAfterCheckUpdate(
    panel: String,
    category: String,
    count: Int,
    pageIndex: Int,
    pageSize: Int,
    version: String,
    listener: u
) {
    val pageCount = if (count > 0) count else pageSize
    val cursor = pageIndex * pageSize
    val answer = object : n {
        override fun onSuccess(result: Any?) = listener.onSuccess(result as CategoryEffectModel?)

        override fun a(e: d?) = listener.a(e)
    }
    fetchEffectsByCategory(panel, category, EffectFetcher.flagNone, object : a_2 {
        override fun a(isDownloaded: Boolean) = fetchCategoryEffects(panel, category, cursor, pageCount, answer, !isDownloaded)

        override fun a(e: d?) = fetchCategoryEffects(panel, category, cursor, pageCount, answer, true)
    })
}

private fun d?.toTask(): EffectTask2 = EffectTask2(this?.b ?: -1, effectFetchException(this))
