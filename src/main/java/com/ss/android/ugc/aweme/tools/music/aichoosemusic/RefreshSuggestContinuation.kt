/*
 * Continuation that turns the service result into a completion of the owning callable's
 * taskSource. When a list arrives, it is saved in AIChooseMusicManager first.
 */
package com.ss.android.ugc.aweme.tools.music.aichoosemusic

import bolts.Continuation
import bolts.Task
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.shortvideo.model.SuggestMusicList

class RefreshSuggestContinuation(private val callable: RefreshSuggestCallable) :
        Continuation<SuggestMusicList, Boolean> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun then(task: Task<SuggestMusicList>): Boolean {
        val patchRedirect = PatchProxy.proxy(arrayOf<Any>(task), this, changeQuickRedirect, false, 195456)
        if (patchRedirect.isSupported) {
            return patchRedirect.result as Boolean
        }
        // trySetResult returns false when taskSource was already completed, and that Boolean
        // becomes this continuation's result.
        return if (task.isFaulted || !task.isCompleted) {
            // 失败的话直接退出，不更新
            callable.taskSource.trySetResult(null)
        } else {
            // A completed task with a null result also completes taskSource with null, and nothing
            // is saved.
            val suggestMusicList = task.result ?: return callable.taskSource.trySetResult(null)
            AIChooseMusicManager.saveSuggestMusicList(suggestMusicList)
            callable.taskSource.trySetResult(task.result)
        }
    }

}
