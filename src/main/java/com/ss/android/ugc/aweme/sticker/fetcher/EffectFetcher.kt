package com.ss.android.ugc.aweme.sticker.fetcher

import com.ss.android.ugc.effectmanager.common.task.d
import com.ss.android.ugc.effectmanager.effect.model.Effect

/** The sticker fetcher's listeners. */
interface EffectFetcher {
    /** Hears one sticker's download: started, its progress, done (package and icon ready), or failed. */
    interface DownloadStateListener {
        fun onStart(effect: Effect)

        fun onProgress(effect: Effect, progress: Int)

        fun onSuccess(effect: Effect)

        fun onFailure(effect: Effect, error: d)
    }
}
