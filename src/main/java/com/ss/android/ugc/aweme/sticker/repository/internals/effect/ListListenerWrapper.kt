/*
 * Passes list-fetch results and failures to a nullable IFetchEffectListListener and does nothing
 * when it is null.
 */
package com.ss.android.ugc.aweme.sticker.repository.internals.effect

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.effectmanager.common.task.EffectTask2
import com.ss.android.ugc.effectmanager.effect.listener.IFetchEffectListListener
import com.ss.android.ugc.effectmanager.effect.model.Effect

class ListListenerWrapper(private val listener: IFetchEffectListListener?) : IFetchEffectListListener {

    override fun onFail(e: EffectTask2?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(e), this, changeQuickRedirect, false, 186202).isSupported) {
            listener?.onFail(e)
        }
    }

    override fun onSuccess(list: List<Effect>?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(list), this, changeQuickRedirect, false, 186201).isSupported) {
            // The list is forwarded as given, null included.
            listener?.onSuccess(list)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
