/*
 * Runs sticker downloads through AbstractDownloader with a concurrency limit, keyed by effect id.
 * Each request first asks the file service whether the file already exists, and if so it succeeds
 * at once with that path. Otherwise it gets a callback object from the supplier and passes its
 * events on to the caller, using the expected path in place of a null result.
 */
package com.ss.android.ugc.tools.infosticker.download

import com.ss.android.ugc.effectmanager.effect.model.ProviderEffect
import com.ss.android.ugc.tools.download.api.DownloadCallback
import com.ss.android.ugc.tools.effect.download.AbstractDownloader
import com.ss.android.ugc.tools.infosticker.provider.callback.ProviderDownloader
import com.ss.android.ugc.tools.infosticker.callback.ProviderEffectCallback
import com.ss.android.ugc.tools.infosticker.provider.callback.StickerFileService

class StickerFileLoader(
    private val filterService: StickerFileService,
    private val downloaderSupplier: () -> ProviderEffectCallback,
    maxConcurrency: Int
) :
    AbstractDownloader<ProviderEffect, String, Unit>(maxConcurrency), ProviderDownloader {

    /**
     * Two effect objects with the same id give the same task key.
     */
    override fun getTaskKey(key: ProviderEffect): String {
        return key.id
    }

    override fun startDownload(
        key: ProviderEffect,
        callback: DownloadCallback<ProviderEffect, String, Unit>
    ) {
        // The path is computed before the check, so the cached branch and the null-result fallback
        // below both use the same value.
        val path = filterService.getFilePath(key)
        if (filterService.isDownloaded(key)) {
            callback.onSuccess(key, path)
            return
        }
        // The supplier is invoked for every download that is not cached, so each one may get a new
        // downloader instance.
        downloaderSupplier.invoke().start(key, object : DownloadCallback<ProviderEffect, String?, Unit> {
            override fun onSuccess(key: ProviderEffect, result: String?) {
                callback.onSuccess(key, result ?: path)
            }

            override fun onSuccessWithInfo(key: ProviderEffect, result: String?, info: Unit, duration: Long) {
                callback.onSuccessWithInfo(key, result ?: path, info, duration)
            }

            // Failures and their info pass through unchanged, and no path fallback applies to
            // them.
            override fun onFailure(key: ProviderEffect, e: Exception?, info: Unit, duration: Long) {
                callback.onFailure(key, e, info, duration)
            }

            override fun onProgress(key: ProviderEffect, progress: Int) {
                callback.onProgress(key, progress)
            }
        })
    }
}
