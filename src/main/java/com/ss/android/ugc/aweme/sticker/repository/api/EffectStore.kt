/*
 * Extends DownloadManager over the same three type arguments as EffectSelector and adds a
 * Boolean-returning selectEffect.
 */
package com.ss.android.ugc.aweme.sticker.repository.api

import com.ss.android.ugc.effectmanager.effect.model.Effect

interface EffectStore : com.ss.android.ugc.tools.download.api.DownloadManager<EffectFetchRequest, Effect, DownloadInfo2> {

  fun selectEffect(effect: Effect, startDownload: Boolean): Boolean
}
