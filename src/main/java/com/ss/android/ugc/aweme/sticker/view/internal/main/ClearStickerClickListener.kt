/*
 * Click handler that clears the current sticker: it logs the selection as "none", nulls the stored
 * sticker state, sends an empty sticker request to the click handler and then emits
 * StickerClearedEvent on the view's tab stream.
 */
package com.ss.android.ugc.aweme.sticker.view.internal.main

import android.view.View

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.sticker.factory.StickerRequestFactory
import com.ss.android.ugc.aweme.sticker.view.tabs.TabEvent

internal class ClearStickerClickListener(private val view: AbstractStickerView) :
    View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 187643).isSupported) {
            return
        }
        // The click is reported to ClickAgent before the view-level patch check, so it is recorded
        // even when that check ends the call.
        ClickAgent.onClick(v)
        if (PatchProxy.proxy(
                arrayOf(),
                view,
                AbstractStickerView.changeQuickRedirect,
                false,
                187685
            ).isSupported
        ) {
            return
        }
        // Reset the current sticker selection to none
        val dependencies = view.requiredDependencies
        dependencies.stickerMobHelper.logSelectedSticker("none")
        dependencies.stickerDataManager.currentStickerState().update(null)
        dependencies.stickerClickHandler.handle(StickerRequestFactory.createEmpty())
        // Runs last, so subscribers get the cleared event only after the log, the state update and
        // the empty request have all been issued.
        view.tabEventSubject.onNext(TabEvent.StickerClearedEvent.instance)
    }
}
