/*
 * Declares how effects are checked for download, downloaded, and fetched by id, with results
 * delivered through callback interfaces.
 */
package com.bytedance.android.xferrari.effect.api

import android.content.Context
import com.ss.android.ugc.effectmanager.effect.model.Effect

interface IBaseStickerDataManager {
    interface DownloadCallback

    fun checkDownload(effect: Effect): Boolean

    fun downloadEffect(needDownloadEffect: Effect, callback: DownloadCallback)

    interface FetchCallback

    fun fetch(context: Context, ids: List<String>, callback: FetchCallback)
}
