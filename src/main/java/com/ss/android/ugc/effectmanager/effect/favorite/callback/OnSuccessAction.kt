/*
 * Packages a favorite-fetch task as a no-argument callback that passes the task's response to its
 * listener.
 */
package com.ss.android.ugc.effectmanager.effect.favorite.callback

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class OnSuccessAction(private val owner: FavoriteFetchTask) : Function0<kotlin.Unit> {
    override fun invoke() {
        // Robust hot-patch hook
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 204350).isSupported) {
            return
        }
        // The response is read when the callback runs, not when it is built. A null listener makes
        // this do nothing.
        owner.listener?.onSuccess(owner.response)
    }
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
