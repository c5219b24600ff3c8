/*
 * Forwards each finished face sticker task's param to the item host. It then asks the face sticker
 * loader to cancel that param, unless the loader still reports it as loading.
 */
package com.ss.android.ugc.aweme.sticker.types.mimoji

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.effect.task.EffectTask
import com.ss.android.ugc.aweme.sticker.task.FaceStickerParam
import com.ss.android.ugc.aweme.sticker.task.StickerTask

class FaceStickerTaskListener internal constructor(private val sticker: MimojiSticker) :
    StickerTask<FaceStickerParam, Void>() {

    override fun onFinish(task: EffectTask<FaceStickerParam, Void>) {
        if (PatchProxy.proxy(arrayOf(task), this, changeQuickRedirect, false, 187294).isSupported) {
            return
        }

        sticker.itemHost.onTaskFinished(task.param)
        // The host is told first, so it sees the param before any cancel. A param still loading is
        // left alone.
        if (!sticker.faceStickerLoader.isLoading(task.param)) {
            sticker.faceStickerLoader.cancel(task.param)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
