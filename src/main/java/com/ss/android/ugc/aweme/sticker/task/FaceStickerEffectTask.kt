package com.ss.android.ugc.aweme.sticker.task

import com.ss.android.ugc.aweme.effect.task.EffectTask
import com.ss.android.ugc.aweme.effect.task.TaskResult
import com.ss.android.ugc.aweme.effect.task.callback.TaskListener

/**
 * Fetches one face-sticker resource into the loader's file for it: a file already there completes
 * at once; otherwise downloadRunner (url, target path, on success with the path, on error with a
 * message) downloads it. The result is the file's path; a failed download is error -1.
 */
class FaceStickerEffectTask(
    private val loader: FaceStickerLoader,
    taskId: String,
    param: FaceStickerParam,
    private val downloadRunner: (String, String, (String) -> Unit, (String, Exception?) -> Unit) -> Unit
) : EffectTask<FaceStickerParam, Any>(taskId, param) {

    override fun isCached(): Boolean {
        val cached = loader.isCached(param)
        if (cached) result = loader.filePath(param)
        return cached
    }

    override fun execute(callback: TaskListener<FaceStickerParam, Any>) {
        loader.onLoadStart(param)
        downloadRunner(param.url, loader.filePath(param), { path ->
            loader.onLoadEnd(param)
            result = path
            setState(3)
            callback.onComplete(this)
        }, { message, exception ->
            loader.onLoadEnd(param)
            error = TaskResult(-1, message, exception)
            callback.onError(this)
        })
    }
}
