package com.ss.android.ugc.aweme.sticker.repository.internals.download

import com.ss.android.ugc.aweme.sticker.repository.api.EffectCache
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.tools.effect.fetch.EffectFetcher

/** The effects whose packages the effect platform has unzipped on the device. */
class EffectFileCache(private val fetcher: () -> EffectFetcher) : EffectCache {
    override fun contains(effect: Effect): Boolean = fetcher().isEffectDownloaded(effect)
}
