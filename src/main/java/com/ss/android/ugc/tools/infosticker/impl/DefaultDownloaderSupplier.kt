/*
 * Supplies a downloader of sticker packages that works through the factory's effect platform. The
 * downloader turns each download's outcome into three things: the effect as the result, a
 * StickerStateInfo keyed by effect id, and, on failure, an exception.
 */
package com.ss.android.ugc.tools.infosticker.impl

import com.ss.android.ugc.effectmanager.common.task.d
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.tools.effect.download.EffectDownloader
import com.ss.android.ugc.tools.effect.fetch.combine.toFetchException
import com.ss.android.ugc.tools.infosticker.callback.EffectPagingSource
import com.ss.android.ugc.tools.infosticker.callback.StickerStateInfo
import com.ss.android.ugc.tools.infosticker.repository.callback.StickerDownloadExecutor

/** The factory's default downloader: each sticker's package through the factory's effect platform. */
internal class DefaultDownloaderSupplier(private val factory: StickerRepositoryFactory) : () -> StickerDownloadExecutor {
    /**
     * Each call builds a new downloader, and none is kept here.
     */
    override fun invoke(): StickerDownloadExecutor = StickerPackageDownloader(factory)

    private class StickerPackageDownloader(factory: StickerRepositoryFactory) :
        EffectDownloader<Effect, StickerStateInfo>(factory.effectPlatform), EffectPagingSource {

        // Falls back to the requested effect when the platform returns none, so the result is
        // never null.
        override fun buildResult(key: Effect, effect: Effect?): Effect = effect ?: key

        override fun buildInfo(key: Effect, effect: Effect?) = StickerStateInfo((effect ?: key).effectId)

        // Unlike buildInfo, this always takes the id of the requested effect, not the one
        // returned.
        override fun buildErrorInfo(key: Effect, effect: Effect?, error: d) =
            StickerStateInfo(key.effectId, error.b, error.c)

        override fun buildError(key: Effect, effect: Effect?, error: d): Exception = error.toFetchException()
    }
}
