/*
 * Downloads stickers through the AbstractDownloader base with the given concurrency. It skips the
 * download when the filter already accepts the effect and otherwise delegates to the supplied
 * executor.
 */
package com.ss.android.ugc.tools.infosticker.impl

import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.tools.download.api.DownloadCallback
import com.ss.android.ugc.tools.effect.download.AbstractDownloader
import com.ss.android.ugc.tools.infosticker.callback.EffectFilter
import com.ss.android.ugc.tools.infosticker.repository.callback.StickerDownloadExecutor
import com.ss.android.ugc.tools.infosticker.callback.StickerDownloader
import com.ss.android.ugc.tools.infosticker.callback.StickerStateInfo

class StickerLoader(
    private val fileService: EffectFilter,
    private val downloaderSuppler: () -> StickerDownloadExecutor,
    concurrency: Int
) : AbstractDownloader<Effect, Effect, StickerStateInfo>(concurrency), StickerDownloader {

    override fun getTaskKey(key: Effect): String {
        // An effect whose effectId is empty is keyed by its id instead.
        return key.effectId.takeIf { it.isNotEmpty() } ?: key.id
    }

    override fun startDownload(key: Effect, callback: DownloadCallback<Effect, Effect, StickerStateInfo>) {
        // Already available locally: report success without downloading
        if (fileService.accepts(key)) {
            callback.onSuccess(key, key)
            return
        }
        // The executor supplier is invoked for each download that actually starts, and that
        // executor reports through the same callback.
        downloaderSuppler().start(key, callback)
    }
}
