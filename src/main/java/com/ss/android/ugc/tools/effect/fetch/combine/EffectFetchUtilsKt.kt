/*
 * Shared helpers for fetching through EffectFetcher: fixed empty responses, a way to turn a failed
 * task into an Exception, and two combine functions. Each combine function first calls
 * fetchEffectsByCategory as a downloaded check. Then, in that check's listener, it issues the real
 * fetch with fromCache chosen from the outcome, and a failed check is handled like data that is
 * not downloaded.
 */
package com.ss.android.ugc.tools.effect.fetch.combine

import com.ss.android.ugc.effectmanager.common.task.d
import com.ss.android.ugc.effectmanager.effect.listener.a_2
import com.ss.android.ugc.effectmanager.effect.listener.g
import com.ss.android.ugc.effectmanager.effect.listener.m
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse
import com.ss.android.ugc.tools.effect.fetch.EffectFetcher

@JvmField
internal val emptyChannelResponse: EffectChannelResponse = EffectChannelResponse()

@JvmField
internal val emptyCategoryResponse: EffectCategoryResponse =
    EffectCategoryResponse("", "", "", emptyList(), emptyList(), "")

/**
 * Prefers the task's own d exception; otherwise builds a RuntimeException whose message appends
 * the task's c and b, so a null task yields "Failed on fetch from effect platform, msg: null,
 * code: null".
 */
internal fun effectFetchException(task: d?): Exception {
    val exception: Exception? = task?.d
    if (exception != null) {
        return exception
    } else {
        val builder = StringBuilder()
        builder.append("Failed on fetch from effect platform, ")
        builder.append("msg: ")
        builder.append(task?.c)
        builder.append(", code: ")
        builder.append(task?.b)
        return RuntimeException(builder.toString())
    }
}

/**
 * Fetches the channel response for [panel], trying the cached copy first and
 * falling back to a fresh fetch when the cache fails or holds no effects.
 */
fun EffectFetcher.combineFetchList(panel: String, cacheEnabled: Boolean, listener: g) {
    fetchEffectsByCategory(panel, null, EffectFetcher.FetchFlags.flagNone, object : a_2 {

        // Downloaded data skips the cache and is fetched fresh straight into the caller's
        // listener.
        override fun a(isDownloaded: Boolean) {
            if (isDownloaded) {
                fetchChannelResponse(panel, false,cacheEnabled, listener)
                return
            }
            // Not downloaded: read the cache first, and fetch fresh if that fails or holds no
            // category effects, so an empty cache never reaches the caller as a result.
            fetchChannelResponse(panel, true, cacheEnabled, object : g {
                override fun onSuccess(response: EffectChannelResponse) {
                    if (response.getAllCategoryEffects().isEmpty()) {
                        fetchChannelResponse(panel, false,cacheEnabled, listener)
                    } else {
                        listener.onSuccess(response)
                    }
                }


                override fun a(e: d) {
                    fetchChannelResponse(panel, false,cacheEnabled, listener)
                }
            })
        }

        // A failed check takes the same cache-then-fresh path as the not-downloaded case.
        override fun a(e: d) {
            this@combineFetchList.fetchChannelResponse(panel, true, cacheEnabled, object : g {
                override fun onSuccess(response: EffectChannelResponse) {
                    if (response.getAllCategoryEffects().size == 0) {
                        this@combineFetchList.fetchChannelResponse(panel, false, cacheEnabled,listener)
                    } else {
                        listener.onSuccess(response)
                    }
                }


                override fun a(e: d) {
                    this@combineFetchList.fetchChannelResponse(panel, false,cacheEnabled, listener)
                }
            })
        }

    })
}


/**
 * Fetches panel info for [panel], reading from cache unless the platform reports
 * that the data has already been downloaded.
 */
fun EffectFetcher.combineFetchPanelInfo(panel: String, cacheEnabled: Boolean, tag: String?, cursor: Int, count: Int, listener: m) {
    fetchEffectsByCategory(panel, tag, EffectFetcher.FetchFlags.flagSecondary , object : a_2 {
        // A failed check falls back to reading the cached panel info.
        override fun a(e: d?) {
            fetchPanelInfoPage(panel, cacheEnabled, tag, cursor, count, true, listener)
        }

        // fromCache is the inverse of the flag: downloaded true fetches fresh, downloaded false
        // reads the cache.
        override fun a(isDownloaded: Boolean) {
            fetchPanelInfoPage(panel, cacheEnabled, tag, cursor, count, !isDownloaded, listener)
        }
    })
}
