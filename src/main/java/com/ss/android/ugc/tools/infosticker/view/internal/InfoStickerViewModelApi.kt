package com.ss.android.ugc.tools.infosticker.view.internal

import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse
import com.ss.android.ugc.effectmanager.effect.model.ProviderEffect

/** The info-sticker panel's view models, and the background download of its stickers. */
interface InfoStickerViewModelApi {
    fun getSelectedFilter(): CategoryDataSource<EffectCategoryResponse, Effect>?

    /** Queues effects for download while the panel is enabled and the network is up. */
    fun addEffects(effects: List<Effect>)

    fun setEnabled(enabled: Boolean)

    fun getStateViewModel(): InfoStickerStateContract<Effect>?

    fun getEmojiViewModel(): EmojiListViewModel<Effect>?

    fun getListViewModel(): InfoStickerStateContract<Effect>?

    fun getProviderListViewModel(): ProviderListViewModel<ProviderEffect>?

    fun getProviderViewModel(): InfoStickerStateContract<ProviderEffect>?
}
