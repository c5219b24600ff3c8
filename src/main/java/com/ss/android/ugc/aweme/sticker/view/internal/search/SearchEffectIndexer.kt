package com.ss.android.ugc.aweme.sticker.view.internal.search

import com.ss.android.ugc.aweme.sticker.view.internal.viewmodels.ItemIndexer
import com.ss.android.ugc.effectmanager.effect.model.Effect

/** The places of the search results, found by effect id. */
internal class SearchEffectIndexer : ItemIndexer<Effect> {
    private var items: List<Effect> = emptyList()

    override fun setItems(items: List<Effect>) {
        this.items = items
    }

    override fun indexOf(item: Effect): Int = items.indexOfFirst { it.effectId == item.effectId }
}
