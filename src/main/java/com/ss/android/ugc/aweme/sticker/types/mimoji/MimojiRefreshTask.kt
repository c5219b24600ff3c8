/*
 * A Runnable that triggers the sticker's refresher, unless the patch dispatch held in channel
 * reports it handled the call. In that case nothing is refreshed.
 */
package com.ss.android.ugc.aweme.sticker.types.mimoji

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MimojiRefreshTask internal constructor(private val sticker: MimojiSticker) : Runnable {
    override fun run() {
        if (PatchProxy.proxy(arrayOf(), this, channel, false, 187285).isSupported) {
            return
        }
        sticker.refresher.refresh()
    }

    companion object {
        @JvmField
        var channel: ChangeQuickRedirect? = null
    }
}
