package com.ss.android.ugc.aweme.tools.live.panel

import androidx.lifecycle.Observer
import com.bytedance.jedi.arch.StateContainer
import com.ss.android.ugc.effectmanager.effect.model.Effect

/** The live favourites page's action on its empty state: the list is loaded again. */
class EmptyStateAction(private val fragment: LiveFavoriteFragment) : () -> Unit {
    override fun invoke() = fragment.reload()
}

/** A sticker's download failed: its cell is shown anew, with the sticker as the payload. */
class EffectEventsObserver(private val fragment: LiveFavoriteFragment) : Observer<StateContainer<Effect>> {
    override fun onChanged(event: StateContainer<Effect>?) {
        val effect = event?.state ?: return
        val adapter = fragment.stickerAdapter ?: return
        val index = adapter.indexOfEffect(effect)
        if (index >= 0) adapter.notifyItemChanged(index, effect)
    }
}
