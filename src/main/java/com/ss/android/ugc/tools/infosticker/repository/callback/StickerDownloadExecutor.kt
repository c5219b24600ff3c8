package com.ss.android.ugc.tools.infosticker.repository.callback

import com.ss.android.ugc.tools.infosticker.callback.EffectPagingSource

/** The repository's name for the starter of one sticker package download. */
typealias StickerDownloadExecutor = EffectPagingSource
