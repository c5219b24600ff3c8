package com.ss.android.ugc.tools.infosticker.model

/** The model package's name for the provider sticker state. */
typealias ProviderStickerState = com.ss.android.ugc.tools.infosticker.provider.model.ProviderStickerState

/** The provider repository's name for a provider sticker's download event. */
typealias ProviderDownloadEvent = InfoStickerProviderDownloadEvent
