package com.ss.android.ugc.aweme.sticker.presenter

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.effectmanager.effect.listener.CompletionListener
import io.reactivex.functions.Action

class DefaultStickerDataManager {

    /**
     * Adapts a CompletionListener to an Rx Action, so the listener's onComplete runs wherever the
     * Action is run.
     */
    class NotifyCompleteAction(private val listener: CompletionListener) : Action {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun run() {
            // When PatchProxy reports the call as supported, return without notifying the
            // listener.
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 185693).isSupported) {
                return
            }
            listener.onComplete()
        }
    }
}
