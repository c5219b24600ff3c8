package com.ss.android.ugc.aweme.discover.helper

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.player.listener.ItemHost

/**
 * Receives progress callbacks from the player for the helper's playProgress.
 */
class PlayProgressListener(private val helper: MusicPlayHelper) : ItemHost {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Both positions go to the patch proxy. Otherwise playProgress takes the position and the duration.
     */
    override fun onProgress(currentPosition: Int, duration: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(currentPosition, duration), this, changeQuickRedirect, false, 84676).isSupported) {
            return
        } else {
            helper.playProgress.value = Pair(currentPosition, duration.toLong())
        }
    }
}
