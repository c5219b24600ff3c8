/*
 * Reports the current state of a batch of stickers as a Fetcher, with one ProviderStickerInfo per
 * input in the same order. The work runs inside fromCallable, so nothing is checked until the
 * observable is subscribed. An empty request yields an empty list.
 */
package com.ss.android.ugc.tools.infosticker.download

import com.bytedance.jedi.model.fetcher.Fetcher
import com.ss.android.ugc.effectmanager.effect.model.ProviderEffect
import com.ss.android.ugc.tools.download.api.checkIsDownloading
import com.ss.android.ugc.tools.infosticker.provider.callback.ProviderDownloader
import com.ss.android.ugc.tools.infosticker.provider.callback.StickerFileService
import com.ss.android.ugc.tools.infosticker.provider.callback.StickerStateSource
import com.ss.android.ugc.tools.infosticker.model.ProviderStickerInfo
import com.ss.android.ugc.tools.infosticker.provider.model.ProviderStickerState.PROVIDER_STICKER_STATE_DOWNLOADING
import com.ss.android.ugc.tools.infosticker.provider.model.ProviderStickerState.PROVIDER_STICKER_STATE_DOWNLOAD_SUCCESS
import com.ss.android.ugc.tools.infosticker.provider.model.ProviderStickerState.PROVIDER_STICKER_STATE_NOT_DOWNLOAD

import io.reactivex.Observable

class StickerStateFetcher(
    val downloader: ProviderDownloader,
    val fileService: StickerFileService
) : Fetcher<List<ProviderEffect>, List<ProviderStickerInfo>>(), StickerStateSource {

  override fun fetch(req: List<ProviderEffect>): Observable<List<ProviderStickerInfo>> {
    return Observable.fromCallable {
      req.map {
        // The path is filled for every state, including not downloaded, whereas the repository's
        // non-success download events carry an empty path.
        val path = fileService.getFilePath(it)
        // An in-progress download takes priority over an existing file, so a sticker that is being
        // downloaded again shows as downloading. Otherwise the presence of the file decides
        // between success and not downloaded.
        val state = when {
          downloader.checkIsDownloading(it) -> PROVIDER_STICKER_STATE_DOWNLOADING
          fileService.isDownloaded(it) -> PROVIDER_STICKER_STATE_DOWNLOAD_SUCCESS
          else -> PROVIDER_STICKER_STATE_NOT_DOWNLOAD
        }
        ProviderStickerInfo(state, path)
      }
    }
  }
}
