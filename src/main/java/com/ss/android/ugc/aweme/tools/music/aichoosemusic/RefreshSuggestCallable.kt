/*
 * Callable that requests suggestions for the current upload id and suggest parameters, without the
 * extra argument that FetchSuggestCallable passes. It chains a RefreshSuggestContinuation that
 * saves the list and completes taskSource.
 */
package com.ss.android.ugc.aweme.tools.music.aichoosemusic

import bolts.Task
import bolts.TaskCompletionSource
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.component.music.MusicService
import com.ss.android.ugc.aweme.music.service.IMusicService
import com.ss.android.ugc.aweme.shortvideo.model.SuggestMusicList
import java.util.concurrent.Callable

/**
 * taskSource is completed by RefreshSuggestContinuation with the fetched list, or with null on
 * failure, so a caller can wait on its task.
 */
class RefreshSuggestCallable(@JvmField val taskSource: TaskCompletionSource<SuggestMusicList>) : Callable<Task<Boolean>> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * If refreshSuggestLyricList returns null, this returns null without attaching the
     * continuation, so taskSource is not completed on this path.
     */
    override fun call(): Task<Boolean>? {
        val patchRedirect = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 195457)
        if (patchRedirect.isSupported) {
            return patchRedirect.result as Task<Boolean>
        }
        val iMusicService = MusicService.createIMusicServicebyMonsterPlugin(false) as IMusicService
        return iMusicService.refreshSuggestLyricList(AIChooseMusicManager.getUploadId(), AIChooseMusicManager.getSuggestParam())?.continueWith(RefreshSuggestContinuation(this))
    }

}
