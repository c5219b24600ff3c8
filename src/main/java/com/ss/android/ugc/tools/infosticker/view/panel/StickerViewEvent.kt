package com.ss.android.ugc.tools.infosticker.view.panel

import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse
import com.ss.android.ugc.effectmanager.effect.model.ProviderEffect
import com.ss.android.ugc.tools.download.api.DownloadState

/**
 * Data class in Sticker Panel for event callback
 */
data class StickerViewEvent(
        val eventType: PanelEventType,

        val pageType: PanelPage? = null,

        val effects: List<Effect>? = null,

        val providerEffects: List<ProviderEffect>? = null,

        val category: EffectCategoryResponse? = null,

        val stickerPosition: Int? = null,

        val stickerState: DownloadState? = null,

        val providerKeyWord: String? = null
)
