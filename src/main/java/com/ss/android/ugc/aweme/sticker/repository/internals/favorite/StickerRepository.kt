package com.ss.android.ugc.aweme.sticker.repository.internals.favorite

/** The favorite consumers' name for the favorite stickers' repository. */
typealias StickerRepository = FavoriteStickerRepository
