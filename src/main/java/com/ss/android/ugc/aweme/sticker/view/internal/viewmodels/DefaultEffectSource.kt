package com.ss.android.ugc.aweme.sticker.view.internal.viewmodels

import com.ss.android.ugc.effectmanager.effect.model.Effect

/** Finds a sticker's place in the list last shown, by its effect id; -1 when it is not there. */
class DefaultEffectSource : ItemIndexer<Effect> {
    private var items: List<Effect> = emptyList()

    override fun setItems(items: List<Effect>) {
        this.items = items
    }

    override fun indexOf(item: Effect): Int = items.indexOfFirst { it.effectId == item.effectId }
}
