/*
 * Receives the downloaded check and then fetches the category page into the given f listener,
 * passing !isDownloaded as cacheEnabled, and true when the check fails.
 */
package com.ss.android.ugc.tools.effect.fetch.combine

import com.ss.android.ugc.effectmanager.common.task.d
import com.ss.android.ugc.effectmanager.effect.listener.a_2
import com.ss.android.ugc.effectmanager.effect.listener.f
import com.ss.android.ugc.tools.effect.fetch.EffectFetcher

internal class PanelInfoListener(private val fetcher: EffectFetcher,private val panel: String,private val tag: String?,private val cursor: Int,private val count: Int,private val page: Int,private val extra: String?,private val listener: f) : a_2 {
    override fun a(isDownloaded: Boolean) {
        // For example, isDownloaded true gives cacheEnabled false, so the page is not served from
        // cache.
        fetcher.fetchCategoryPage(panel, tag, cursor, count, page, extra, !isDownloaded, listener)
    }

    override fun a(e: d?) {
        fetcher.fetchCategoryPage(panel, tag, cursor, count, page, extra, true, listener)
    }

}
