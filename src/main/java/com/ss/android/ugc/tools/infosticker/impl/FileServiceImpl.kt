/*
 * Filters effects to those the effect fetcher reports as already downloaded, resolving the fetcher
 * through the lambda on every check.
 */
package com.ss.android.ugc.tools.infosticker.impl

import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.tools.effect.fetch.EffectFetcher
import com.ss.android.ugc.tools.infosticker.callback.EffectFilter

class FileServiceImpl(private val effectPlatform: () -> EffectFetcher) :
    EffectFilter {
    override fun accepts(effect: Effect): Boolean {
        return effectPlatform().isEffectDownloaded(effect)
    }
}
