/*
 * Turns download-library events into outcomes for the sticker download flow. On failure it marks
 * the task, records the error and notifies both the task callback and the global sticker listener.
 * On success it first finishes effect setup on the main thread, then does the same with a success
 * state. The task's progress value tells the two outcomes apart: 3 means success and 4 means
 * failure.
 */
package com.ss.android.ugc.aweme.editSticker.text.effect

import com.ss.android.socialbase.downloader.exception.BaseException
import com.ss.android.socialbase.downloader.model.DownloadInfo
import com.ss.android.ugc.aweme.editSticker.StickerListenerHolder
import com.ss.android.ugc.aweme.editSticker.common.EffectUtils
import com.ss.android.ugc.aweme.editSticker.common.StickerBean
import com.ss.android.ugc.aweme.editSticker.downloader.core.callback.DownloadTaskCallback
import com.ss.android.ugc.aweme.editSticker.downloader.core.task.DownloadTask
import com.ss.android.ugc.aweme.editSticker.downloader.core.task.TaskResult
import com.ss.android.ugc.aweme.editSticker.text.bean.EffectTextBean
import com.ss.android.ugc.aweme.editSticker.text.bean.TextBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class EffectDownloadListener<T : StickerBean>(
    private val task: DownloadTask<T, Void>,
    private val resultAction: (suspend (T) -> Unit)?,
    private val callback: DownloadTaskCallback<T, Void>
) :
    BaseDownloadListener() {

    /**
     * Runs on the calling thread. The result code is -1, and both the message and the exception
     * are null when e is null.
     */
    override fun onFailed(info: DownloadInfo?, e: BaseException?) {
        task.setProgress(4)
        task.taskResult = TaskResult(-1, e?.message, e)
        callback.onFailed(task)

        // Only EffectTextBean and TextBean params reach the global listener; any other StickerBean
        // type is reported to the task callback alone.
        when (task.param) {
            is EffectTextBean -> StickerListenerHolder.getListener()?.onEffectError(e, task.param.effect.effectId)
            is TextBean -> StickerListenerHolder.getListener()?.onStickerError(e, task.param.effect.effectId)
        }
    }

    /**
     * Created on first success; its own Job holds all work launched by this listener, and nothing
     * here cancels it.
     */
    private val scope by lazy {
        CoroutineScope(Dispatchers.Main + Job())
    }

    override fun onSuccessed(info: DownloadInfo?) {
        // The steps run in order inside one coroutine. The optional resultAction may suspend, and
        // only after it and downloadEffect finish is the task marked done and the callbacks fired,
        // so listeners never see success before the effect is prepared.
        scope.launch {
            task.param.effect.let {
                EffectUtils.downloadEffect(it)
            }
            resultAction?.invoke(task.param)

            task.setProgress(3)
            // Nothing is produced as a result, so target stays null, matching R being Void.
            task.target = null
            callback.onSuccess(task)
            when (task.param) {
                is EffectTextBean -> StickerListenerHolder.getListener()?.onEffectSuccess()
                is TextBean -> StickerListenerHolder.getListener()?.onStickerSuccess()
            }
        }
    }
}
