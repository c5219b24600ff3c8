package com.ss.android.ugc.aweme.sticker.view.internal.search

import androidx.lifecycle.Observer
import com.bytedance.jedi.arch.StateContainer
import com.ss.android.ugc.aweme.sticker.utils.StickerUtils
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.tools.repository.api.CommonDataState

/** The search result's place in the adapter (by effect id), or -1. */
private fun SearchStickerAdapter.positionOf(effect: Effect?): Int =
    if (effect == null) -1 else items.indexOfFirst { it.effectId == effect.effectId }

/** The applied sticker changed: the cell that had it and the cell that has it now are shown anew. */
internal class SelectedEffectObserver(private val adapter: SearchStickerAdapter) : Observer<Effect?> {
    override fun onChanged(effect: Effect?) {
        val previous = adapter.selectedPosition
        val current = adapter.positionOf(effect)
        adapter.selectedPosition = current
        adapter.selectedIndex = current
        if (previous >= 0 && previous < adapter.itemCount) adapter.notifyItemChanged(previous)
        if (current >= 0 && current != previous) adapter.notifyItemChanged(current)
    }
}

/** A result's download moved on: its cell shows the new state. */
internal class EffectStateObserver(private val adapter: SearchStickerAdapter) :
    Observer<Triple<Effect, CommonDataState, Int?>> {
    override fun onChanged(state: Triple<Effect, CommonDataState, Int?>?) {
        val index = adapter.positionOf(state?.first)
        if (index >= 0) adapter.notifyItemChanged(index)
    }
}

/** A result's download failed: its cell shows the failure. */
internal class EffectEventObserver(private val adapter: SearchStickerAdapter) : Observer<StateContainer<Effect>> {
    override fun onChanged(event: StateContainer<Effect>?) {
        val index = adapter.positionOf(event?.state)
        if (index >= 0) adapter.notifyItemChanged(index)
    }
}

/** Accepts the positions whose result is a game sticker. */
internal class EffectGameTypeMatcher(private val adapter: SearchStickerAdapter) : (Int) -> Boolean {
    override fun invoke(position: Int): Boolean = StickerUtils.isGameEffect(adapter.items.getOrNull(position))
}
