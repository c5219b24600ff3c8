/*
 * Joins two independent completions for one effect, the download and the image load, so the
 * listener hears onSuccess only when tryLoad runs after both flags are set.
 */
package com.ss.android.ugc.aweme.sticker.task

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.sticker.fetcher.EffectFetcher.DownloadStateListener
import com.ss.android.ugc.aweme.sticker.repository.api.EffectStore
import com.ss.android.ugc.effectmanager.effect.model.Effect

class EffectDownloadGuard(
    @JvmField val preferLocal: Boolean,
    @JvmField val actualDownloader: EffectStore
) {

    @JvmField
    var loaded = false

    @JvmField
    var downloading = false

    fun tryLoad(effect: Effect, listener: DownloadStateListener): Boolean {
        val result = PatchProxy.proxy(
            arrayOf<Any>(effect, listener),
            this,
            changeQuickRedirect,
            false,
            185178
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Example: loaded = true but downloading = false returns false with no callback; once both
        // are true, onSuccess fires and true is returned.
        if (!downloading || !loaded) {
            return false
        }
        listener.onSuccess(effect)
        return true
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
