/*
 * Adds applyEffect to DownloadStarter; it takes an effect and a download flag and returns a
 * Boolean.
 */
package com.ss.android.ugc.aweme.sticker.repository.api

import com.ss.android.ugc.effectmanager.effect.model.Effect

interface EffectSelector : com.ss.android.ugc.tools.download.api.DownloadStarter<EffectFetchRequest, Effect, DownloadInfo2> {
  fun applyEffect(effect: Effect, startDownload: Boolean): Boolean
}
