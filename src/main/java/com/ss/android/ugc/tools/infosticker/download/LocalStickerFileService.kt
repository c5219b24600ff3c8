/*
 * Maps each effect to a local .gif file under the root directory, and treats the effect as
 * downloaded when that file exists.
 */
package com.ss.android.ugc.tools.infosticker.download

import com.ss.android.ugc.aweme.filter.repository.internal.util.ItemHost
import com.ss.android.ugc.effectmanager.effect.model.ProviderEffect
import com.ss.android.ugc.tools.infosticker.provider.callback.StickerFileService
import com.ss.android.ugc.tools.utils.PathUtils

class LocalStickerFileService(private val rootPath: String) : StickerFileService {

  /**
   * For effect id 42 this gives ItemHost.toDirectoryPath(rootPath) followed by 42.gif. Effects
   * with the same id share one file.
   */
  override fun getFilePath(effect: ProviderEffect) = buildString {
    append(ItemHost.toDirectoryPath(rootPath))
    append(effect.id)
    append(".gif")
  }

  override fun isDownloaded(effect: ProviderEffect) = PathUtils.fileExists(getFilePath(effect))
}
