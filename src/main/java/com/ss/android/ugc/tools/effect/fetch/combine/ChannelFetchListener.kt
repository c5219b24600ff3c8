/*
 * Wraps a channel-response listener so a failed fetch is retried once from the cached copy
 * (fromCache true), with successes passed straight through.
 */
package com.ss.android.ugc.tools.effect.fetch.combine

import com.ss.android.ugc.effectmanager.common.task.d
import com.ss.android.ugc.effectmanager.effect.listener.g
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse
import com.ss.android.ugc.tools.effect.fetch.EffectFetcher

internal class ChannelFetchListener(private val fetcher: EffectFetcher,private val listener: g,private val panel: String,private val cacheEnabled: Boolean) : g {
    override fun onSuccess(channelResponse: EffectChannelResponse?) {
        listener.onSuccess(channelResponse)
    }

    override fun a(e: d?) {
        // Passing the wrapped listener ends the chain after this one retry.
        fetcher.fetchChannelResponse(panel, true, cacheEnabled, listener)
    }

}
