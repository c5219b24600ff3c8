/*
 * Supplies the task factory with a way to build FaceStickerEffectTask instances. Each new task
 * gets the same loader and download function, along with its own task id and parameter.
 */
package com.ss.android.ugc.aweme.sticker.task

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.effect.task.EffectTask
import com.ss.android.ugc.aweme.effect.task.EffectTaskFactory

class FaceStickerTaskFactory(
    private val resourceFileManager: FaceStickerLoader,
    private val downloadRunner: (String, String, (String) -> Unit, (String, Exception?) -> Unit) -> Unit
) : EffectTaskFactory<FaceStickerParam, Any>() {
    override fun buildTask(param: FaceStickerParam, taskId: String): EffectTask<FaceStickerParam, Any> {
        val result = PatchProxy.proxy(arrayOf<Any>(param, taskId), this, changeQuickRedirect, false, 185196)
        if (result.isSupported) {
            return result.result as EffectTask<FaceStickerParam, Any>
        }
        // downloadRunner takes two strings, a success callback receiving a string and a failure
        // callback receiving a string and an optional exception.
        return FaceStickerEffectTask(resourceFileManager, taskId, param, downloadRunner)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
