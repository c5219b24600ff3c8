package com.ss.android.ugc.aweme.sticker.repository.api

import com.ss.android.ugc.aweme.sticker.IStickerMusic

/** Downloads the music a sticker comes with (by its music id): the callbacks hear the progress, the music with its file, or the failure. */
interface MusicFetcher {
    fun fetchMusic(
        musicId: String,
        useTtNet: Boolean,
        onProgress: (Int) -> Any?,
        onSuccess: (IStickerMusic, String?) -> Any?,
        onFailed: () -> Any?
    )
}
