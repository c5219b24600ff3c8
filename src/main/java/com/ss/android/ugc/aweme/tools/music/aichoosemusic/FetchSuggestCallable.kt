/*
 * Builds the Bolts task that asks the music service for suggestions using the current upload id,
 * suggest parameters and suggest extra. FetchSuggestContinuation is chained on to save the
 * returned list. One shared instance is exposed through the companion.
 */
package com.ss.android.ugc.aweme.tools.music.aichoosemusic

import bolts.Task
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.component.music.MusicService
import com.ss.android.ugc.aweme.music.service.IMusicService
import java.util.concurrent.Callable

class FetchSuggestCallable : Callable<Task<Unit>> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val instance = FetchSuggestCallable()
    }


    /**
     * When the PatchProxy redirect reports isSupported, its result is returned instead of calling
     * the service. A null from refreshSuggestLyricList is passed straight back as null.
     */
    override fun call(): Task<Unit>? {
        val patchRedirect = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 195459)
        if (patchRedirect.isSupported) {
            return patchRedirect.result as Task<Unit>
        }
        val iMusicService = MusicService.createIMusicServicebyMonsterPlugin(false) as IMusicService
        return iMusicService.refreshSuggestLyricList(AIChooseMusicManager.getUploadId(), AIChooseMusicManager.getSuggestParam(), AIChooseMusicManager.getSuggestExtra(AIChooseMusicManager))?.continueWith(FetchSuggestContinuation.instance)
    }

}
