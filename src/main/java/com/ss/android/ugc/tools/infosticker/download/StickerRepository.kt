/*
 * Serves effect listing and search straight from the data source, and turns a download request
 * into a stream of ProviderDownloadEvent values. The stream first checks for the local file on an
 * io thread and emits one success event if the file exists. Only when nothing was emitted does it
 * subscribe to the downloader and map each DownloadStatus to a sticker state.
 */
package com.ss.android.ugc.tools.infosticker.download

import com.ss.android.ugc.effectmanager.effect.model.ProviderEffect
import com.ss.android.ugc.tools.download.api.DataSource2
import com.ss.android.ugc.tools.download.api.DownloadStatus
import com.ss.android.ugc.tools.infosticker.provider.callback.ProviderDownloader
import com.ss.android.ugc.tools.infosticker.callback.ProviderEffectSource
import com.ss.android.ugc.tools.infosticker.provider.callback.StickerFileService
import com.ss.android.ugc.tools.infosticker.provider.callback.StickerStateSource
import com.ss.android.ugc.tools.infosticker.model.ProviderDownloadEvent
import com.ss.android.ugc.tools.infosticker.model.ProviderEffectApi
import com.ss.android.ugc.tools.infosticker.model.ProviderStickerInfo
import com.ss.android.ugc.tools.infosticker.provider.model.ProviderStickerState

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class StickerRepository(
    private val dataSource: ProviderEffectSource,
    private val stateFetcher: StickerStateSource,
    val downloader: ProviderDownloader,
    val fileService: StickerFileService
) : ProviderEffectApi {

  override fun getEffects(): DataSource2<ProviderEffect> = dataSource.getProviderEffects()

  override fun getEffectsByName(
      query: String): DataSource2<ProviderEffect> = dataSource.getProviderEffectsByName(query)

  /**
   * Because the download is wrapped in defer, downloader.download is called only when the file
   * check comes back empty, not when this method returns. A cached sticker yields exactly one
   * success event followed by completion.
   */
  override fun getProviderEffectDownload(
      sticker: ProviderEffect
  ): Observable<ProviderDownloadEvent> =
      Observable.create<ProviderDownloadEvent> { emitter ->
        if (fileService.isDownloaded(sticker)) {
          emitter.onNext(
              ProviderDownloadEvent(
                  sticker,
                  ProviderStickerInfo(
                      ProviderStickerState.PROVIDER_STICKER_STATE_DOWNLOAD_SUCCESS,
                      fileService.getFilePath(sticker)
                  )
              )
          )
        }
        // Completing without onNext is what triggers the switchIfEmpty fallback. Since the source
        // runs on the io scheduler, the fallback is subscribed from that thread as well.
        emitter.onComplete()
      }
      // 先尝试读取文件
      .subscribeOn(Schedulers.io())
      // 如果文件不存在，则发起下载
      .switchIfEmpty(Observable.defer {
        downloader.download(sticker, true).map {
          // PENDING and START both map to downloading with an empty path. Any status other than
          // the four listed becomes unknown.
          val state = when (it.state) {
            DownloadStatus.PENDING, DownloadStatus.START ->
              ProviderStickerInfo(ProviderStickerState.PROVIDER_STICKER_STATE_DOWNLOADING, "")
            // A null result falls back to the file service path for the event's key.
            DownloadStatus.SUCCESS -> ProviderStickerInfo(
                ProviderStickerState.PROVIDER_STICKER_STATE_DOWNLOAD_SUCCESS,
                it.result ?: fileService.getFilePath(it.key)
            )
            DownloadStatus.FAILED ->
              ProviderStickerInfo(ProviderStickerState.PROVIDER_STICKER_STATE_DOWNLOAD_FAILED, "")
            else -> ProviderStickerInfo(ProviderStickerState.PROVIDER_STICKER_STATE_UNKNOWN, "")
          }
          // Progress and exception are copied from the download status for every state, not only
          // for failure.
          ProviderDownloadEvent(
              it.key, state, it.progress, it.exception)
        }
      })
}
