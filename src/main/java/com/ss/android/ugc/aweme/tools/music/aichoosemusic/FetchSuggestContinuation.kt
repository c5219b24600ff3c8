/*
 * Continuation that saves a fetched suggestion list into AIChooseMusicManager, shared through a
 * single companion instance.
 */
package com.ss.android.ugc.aweme.tools.music.aichoosemusic

import bolts.Continuation
import bolts.Task
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.shortvideo.model.SuggestMusicList

class FetchSuggestContinuation : Continuation<SuggestMusicList, Unit> {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val instance = FetchSuggestContinuation()
    }

    override fun then(task: Task<SuggestMusicList>) {
        val patchRedirect = PatchProxy.proxy(arrayOf<Any>(task), this, changeQuickRedirect, false, 195458)
        if (patchRedirect.isSupported) {
            return
        }
        // Faulted or unfinished tasks and null results are ignored, so saveSuggestMusicList is not
        // called and any earlier saved list is left as it was.
        if (task.isFaulted || !task.isCompleted) {
            return
        } else if (task.result != null) {
            AIChooseMusicManager.saveSuggestMusicList(task.result)
        }
    }

}
