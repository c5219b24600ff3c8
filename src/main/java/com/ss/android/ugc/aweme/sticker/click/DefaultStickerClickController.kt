package com.ss.android.ugc.aweme.sticker.click

import com.ss.android.ugc.aweme.sticker.click.request.StickerClickRequest
import com.ss.android.ugc.aweme.sticker.presenter.StickerDataManager
import com.ss.android.ugc.effectmanager.common.task.EffectTask
import com.ss.android.ugc.effectmanager.common.task.EffectTask2
import com.ss.android.ugc.effectmanager.effect.listener.IEffectDownloadProgressListener
import com.ss.android.ugc.effectmanager.effect.model.Effect

/**
 * Applies the sticker a list was clicked on: at once when its package is on the device, else once
 * it is downloaded (when the request names the sticker to apply); an effect with no id takes the
 * sticker off. The request's listener hears the download.
 */
class DefaultStickerClickController(private val dataManager: StickerDataManager) : StickerClickController {

    override fun onEffectSelect(request: StickerClickRequest) {
        val effect = request.effect
        val state = dataManager.currentStickerState()
        if (effect.effectId.isNullOrEmpty()) {
            state.update(null)
            return
        }
        if (dataManager.repository().localEffects().contains(effect)) {
            state.update(effect)
            return
        }
        val listener = request.downloadListener
        dataManager.downloadEffect(effect, object : IEffectDownloadProgressListener {
            override fun onStart(e: Effect?) {
                listener?.onStart(effect)
            }

            override fun onProgress(e: Effect?, progress: Int, totalSize: Long) {
                listener?.onProgress(effect, progress)
            }

            override fun onSuccess(e: Effect?) {
                listener?.onSuccess(effect)
                if (request.selectedEffect != null) {
                    state.update(e ?: effect)
                }
            }

            override fun onFail(e: Effect?, task: EffectTask2?) {
                listener?.onFailed(effect, EffectTask(task?.errorCode ?: -1, task?.exception))
            }
        })
    }
}
