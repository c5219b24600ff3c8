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

    /** The sticker page's list: every sticker of the panel, also giving the category table. */
    fun stickerDataSource(): EmojiListViewModel<Effect>? = getSelectedFilter() as? EmojiListViewModel<Effect>

    /** The download states of the sticker page. */
    fun stickerConfig(): InfoStickerStateContract<Effect>? = getListViewModel()

    fun emojiDataSource(): EmojiListViewModel<Effect>? = getEmojiViewModel()

    fun emojiConfig(): InfoStickerStateContract<Effect>? = getStateViewModel()

    fun providerDataSource(): ProviderListViewModel<ProviderEffect>? = getProviderListViewModel()

    fun providerConfig(): InfoStickerStateContract<ProviderEffect>? = getProviderViewModel()

    /** Stickers are downloaded in the background only while the panel shows. */
    fun onPanelVisibilityChanged(visible: Boolean) = setEnabled(visible)

    /** The first stickers the panel shows are queued for download. */
    fun onStickerDataLoaded(data: List<Effect>) = addEffects(data)
}
