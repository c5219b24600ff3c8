package com.ss.android.ugc.tools.infosticker.repository.model

/** The provider repository's name for a provider sticker's state. */
typealias ProviderDownloadState = com.ss.android.ugc.tools.infosticker.provider.model.ProviderStickerState
