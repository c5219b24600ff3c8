package com.ss.android.ugc.aweme.sticker.download

import com.ss.android.ugc.effectmanager.common.task.EffectTask
import com.ss.android.ugc.effectmanager.effect.model.Effect

/** The listeners of a sticker's download as the lists show it. */
interface StickerDownloadCallbacks {
    interface DownloadStateListener {
        fun onStart(effect: Effect)

        fun onProgress(effect: Effect, progress: Int)

        fun onSuccess(effect: Effect)

        fun onFailed(effect: Effect, task: EffectTask)
    }
}
