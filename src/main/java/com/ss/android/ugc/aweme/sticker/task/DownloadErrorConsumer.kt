/*
 * Turns an error from a download stream into a failure report for one effect, clearing the guard's
 * downloading flag so a later image callback cannot report success.
 */
package com.ss.android.ugc.aweme.sticker.task

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.sticker.fetcher.EffectFetcher.DownloadStateListener
import com.ss.android.ugc.effectmanager.common.task.d
import com.ss.android.ugc.effectmanager.effect.model.Effect
import io.reactivex.functions.Consumer

class DownloadErrorConsumer<T>(
    private val guard: EffectDownloadGuard,
    private val effect: Effect,
    private val listener: DownloadStateListener
) :
    Consumer<Throwable> {

    @Throws(Exception::class)
    override fun accept(e: Throwable) {
        if (PatchProxy.proxy(
                arrayOf<Any>(e),
                this,
                changeQuickRedirect,
                false,
                185173
            ).isSupported
        ) {
            return
        }
        // Reset before notifying, so tryLoad returns false for this effect until a new SUCCESS
        // event sets the flag again.
        guard.downloading = false
        listener.onFailure(effect, d(Exception(e)))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
