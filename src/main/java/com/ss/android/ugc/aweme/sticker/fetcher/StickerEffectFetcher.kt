package com.ss.android.ugc.aweme.sticker.fetcher

import com.ss.android.ugc.effectmanager.effect.listener.EffectFetchListener

/** Fetches one sticker by id, with the request's extra arguments, and downloads it. */
interface StickerEffectFetcher {
    fun fetchEffect(effectId: String, argsMap: Map<String, String?>?, listener: EffectFetchListener)
}
