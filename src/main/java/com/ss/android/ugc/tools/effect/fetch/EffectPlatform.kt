package com.ss.android.ugc.tools.effect.fetch

import com.ss.android.ugc.effectmanager.common.task.EffectTask2
import com.ss.android.ugc.effectmanager.effect.listener.CacheListener

/**
 * The sticker repository's door to the maker's effect platform (its panel and category data).
 * That platform is an engine outside this build: this door holds no data of its own, so every
 * fetch fails through its listener, and the panels show their error state.
 */
open class EffectPlatform {

    /**
     * Fetches a panel's info (its categories and the first page of its default category);
     * fromCache asks for the copy kept on the device instead of a fresh one.
     */
    open fun fetchPanelInfo(
        panel: String,
        fromCache: Boolean,
        version: String?,
        count: Int,
        cursor: Int,
        listener: CacheListener
    ) {
        listener.onFailed(EffectTask2(IllegalStateException("no effect platform for panel $panel")))
    }
}
