@file:JvmName("PanelInfoFetch")

package com.ss.android.ugc.tools.effect.fetch.combine

import com.ss.android.ugc.effectmanager.common.task.EffectTask2
import com.ss.android.ugc.effectmanager.effect.listener.CacheListener
import com.ss.android.ugc.tools.effect.fetch.EffectPlatform

/**
 * Fetches a panel's info: the cached copy first, and a fresh one when the cache fails or holds
 * nothing; forceRefresh skips the cache. The listener hears only the final answer.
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
    if (forceRefresh) {
        platform.fetchPanelInfo(panel, false, version, count, cursor, listener)
        return
    }
    platform.fetchPanelInfo(panel, true, version, count, cursor, object : CacheListener {
        override fun onSuccess(result: Any?) {
            if (result != null) {
                listener.onSuccess(result)
            } else {
                platform.fetchPanelInfo(panel, false, version, count, cursor, listener)
            }
        }

        override fun onFailed(task: EffectTask2) {
            platform.fetchPanelInfo(panel, false, version, count, cursor, listener)
        }
    })
}
