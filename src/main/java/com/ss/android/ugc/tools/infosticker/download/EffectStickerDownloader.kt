/*
 * Adapts the shared ProviderEffectFetcher base into the callback that StickerFileLoader starts. It
 * returns no result and no info, and takes any error from the task.
 */
package com.ss.android.ugc.tools.infosticker.download

import com.ss.android.ugc.effectmanager.common.task.EffectTask2
import com.ss.android.ugc.effectmanager.effect.model.ProviderEffect
import com.ss.android.ugc.tools.effect.download.ProviderEffectFetcher
import com.ss.android.ugc.tools.effect.fetch.EffectFetcher
import com.ss.android.ugc.tools.infosticker.callback.ProviderEffectCallback

class EffectStickerDownloader(effectPlatform: () -> EffectFetcher) :
    ProviderEffectFetcher<String?, Unit>(effectPlatform), ProviderEffectCallback {

  /**
   * A null result is replaced by StickerFileLoader with the path from its file service.
   */
  override fun buildResult(key: ProviderEffect, effect: ProviderEffect?) = null

  override fun buildInfo(key: ProviderEffect, effect: ProviderEffect?) = Unit

  override fun buildInfo(key: ProviderEffect, effect: ProviderEffect?, task: EffectTask2?) = Unit

  /**
   * The task's exception becomes the error, and a null task gives a null error.
   */
  override fun buildError(key: ProviderEffect, effect: ProviderEffect?, task: EffectTask2?): Exception? = task?.exception
}
