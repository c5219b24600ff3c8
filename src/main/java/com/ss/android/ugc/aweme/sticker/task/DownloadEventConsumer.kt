/*
 * Maps each download state event for one effect onto the listener and the shared
 * EffectDownloadGuard. PENDING reports a start, START reports progress and FAILED reports failure.
 * SUCCESS only marks the download done, and success reaches the listener through tryLoad once the
 * image callback has also set loaded. Other states are ignored.
 */
package com.ss.android.ugc.aweme.sticker.task

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.sticker.fetcher.EffectFetcher.DownloadStateListener
import com.ss.android.ugc.aweme.sticker.repository.api.EffectFetchRequest
import com.ss.android.ugc.effectmanager.common.task.d
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.tools.download.api.DownloadEvent
import com.ss.android.ugc.tools.download.api.DownloadStatus
import io.reactivex.functions.Consumer

class DownloadEventConsumer<T>(
    private val guard: EffectDownloadGuard,
    private val effect: Effect,
    private val listener: DownloadStateListener
) :
    Consumer<DownloadEvent<EffectFetchRequest, Effect>> {


    @Throws(Exception::class)
    override fun accept(event: DownloadEvent<EffectFetchRequest, Effect>) {
        if (PatchProxy.proxy(
                arrayOf<Any>(event),
                this,
                changeQuickRedirect,
                false,
                185172
            ).isSupported
        ) {
            return
        }
        when (event.state) {
            DownloadStatus.PENDING -> {
                listener.onStart(effect)
            }
            DownloadStatus.START -> {
                guard.downloading = false
                // A missing progress value is reported as 0.
                listener.onProgress(effect, event.progress ?: 0)
            }
            DownloadStatus.SUCCESS -> {
                // Here downloading = true means the download finished. If the image has already
                // loaded, tryLoad calls onSuccess now; otherwise EffectImageCallback triggers it
                // later.
                guard.downloading = true
                guard.tryLoad(effect, listener)
            }
            DownloadStatus.FAILED -> {
                guard.downloading = false
                listener.onFailure(effect, d(event.exception))
            }
            else -> {
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
