/*
 * Wraps a favorite-fetch task and its result as a no-argument callback. When invoked, it hands the
 * result to the task's listener, but only if that listener accepts mod-favorite results.
 */
package com.ss.android.ugc.effectmanager.effect.favorite.callback

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.effectmanager.common.task.TaskResult
import com.ss.android.ugc.effectmanager.effect.listener.IModFavoriteList

class ModFavoriteListAction (private val owner: FavoriteFetchTask, private val effectTask: TaskResult): Function0<Unit> {

    override fun invoke() {
        // Robust hot-patch hook
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 204351).isSupported) {
            return
        }
        // Any other listener type, or a null listener, makes the call do nothing.
        if (owner.listener is IModFavoriteList) {
            (owner.listener as IModFavoriteList).handleTask(effectTask)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
