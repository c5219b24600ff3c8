/*
 * An internal EffectCategoryRepository extension that adds start and the attachment of
 * StickerRepositoryStreams.
 */
package com.ss.android.ugc.aweme.sticker.repository.internals

import com.ss.android.ugc.aweme.sticker.repository.api.EffectCategoryRepository

internal interface StickerRepositoryHost : EffectCategoryRepository {

  fun start()

  fun attachStreams(streams: StickerRepositoryStreams)
}
