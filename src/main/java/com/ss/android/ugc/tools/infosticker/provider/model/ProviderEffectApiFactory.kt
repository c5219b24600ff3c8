package com.ss.android.ugc.tools.infosticker.provider.model

import com.ss.android.ugc.tools.infosticker.model.ProviderEffectApi

/** Builds the repository of provider stickers. */
interface ProviderEffectApiFactory {
    fun create(): ProviderEffectApi
}
