package com.ss.android.ugc.tools.infosticker.model

/** Builds the repository of info stickers. */
interface StickerRepositoryFactoryApi {
    fun build(): EffectCategorySource
}
