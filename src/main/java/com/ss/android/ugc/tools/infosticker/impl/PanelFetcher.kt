/*
 * Fetches a panel's channel data through the effect fetcher and hands the outcome to the page
 * fetcher callback, and transform2 turns a response, or its absence, into a FetchResult. Success
 * and failure are forwarded unchanged to the callback passed to fetchFromPlatform.
 */
package com.ss.android.ugc.tools.infosticker.impl

import com.ss.android.ugc.effectmanager.common.task.d
import com.ss.android.ugc.effectmanager.effect.listener.g
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse
import com.ss.android.ugc.tools.effect.fetch.EffectFetcher
import com.ss.android.ugc.tools.effect.fetch.combine.ChannelFetchListener
import com.ss.android.ugc.tools.effect.fetch.combine.combineFetchList
import com.ss.android.ugc.tools.effect.fetch.combine.emptyChannelResponse
import com.ss.android.ugc.tools.infosticker.callback.InfoStickerListener
import com.ss.android.ugc.tools.infosticker.model.FetchResult
import com.ss.android.ugc.tools.resource.support.page.EffectPageFetcher

class PanelFetcher(
    effectPlatform: () -> EffectFetcher,
    panelSupplier: () -> String
) : EffectPageFetcher(effectPlatform, panelSupplier), InfoStickerListener {
    override fun fetchFromPlatform(
        effectPlatform: () -> EffectFetcher,
        panelSupplier: () -> String,
        listener: EffectPageFetcher.FetchCallback<EffectChannelResponse>
    ) {
        // Both suppliers are read once per fetch, so the fetch call and ChannelFetchListener use
        // the same fetcher instance and panel name.
        val effectPlatform = effectPlatform()
        val panel = panelSupplier()
        effectPlatform.combineFetchList(panel, false, ChannelFetchListener(effectPlatform, object : g {
            override fun onSuccess(t: EffectChannelResponse) {
                listener.onSuccess(t)
            }

            override fun a(exception: d) {
                listener.onFailure(exception)
            }
        }, panel, false))
    }

    override fun transform2(t: EffectChannelResponse?): FetchResult {
        // A null response becomes emptyChannelResponse, so callers always get a FetchResult that
        // wraps a response.
        return FetchResult(t ?: emptyChannelResponse)
    }
}
