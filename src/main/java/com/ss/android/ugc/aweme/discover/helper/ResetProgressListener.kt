/*
 * When playback completes, resets the shared play progress held by the given MusicPlayHelper,
 * unless PatchProxy reports it has handled the call.
 */
package com.ss.android.ugc.aweme.discover.helper

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.player.listener.OnPlayCompletionListener

class ResetProgressListener(private val helper: MusicPlayHelper) : OnPlayCompletionListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onCompletion() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 84675).isSupported) {
            return
        } else {
            // Position goes back to zero and duration to -1 in the same pair.
            helper.playProgress.value = Pair(0, -1L)
        }
    }
}
