/*
 * Action run when the panel is hidden: it always emits TabDetachEvent, then, only if search is
 * visible, hides search and may log how long the panel was open.
 */
package com.ss.android.ugc.aweme.sticker.view.internal.main

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.sticker.view.tabs.TabEvent

internal class PanelHiddenAction(private val view: AbstractStickerView) : Function0<Unit> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                187647
            ).isSupported
        ) {
            return
        }
        if (PatchProxy.proxy(
                arrayOf(),
                view,
                AbstractStickerView.changeQuickRedirect,
                false,
                187675
            ).isSupported
        ) {
            return
        }
        view.tabEventSubject.onNext(TabEvent.TabDetachEvent.instance)
        // With search not visible, nothing beyond the detach event happens and no duration is
        // logged.
        if (!view.isSearchVisible()) {
            return
        }
        view.hideSearch()
        // Logs unless search mode is true, so false or an unset value both log; e.g. startTime
        // 1000 and a current time of 4500 give 3500 ms, passed with 2.
        if (view.categoryViewModel.searchModeLiveData().value != true) {
            view.requiredDependencies.stickerMobHelper.logPanelDuration(
                System.currentTimeMillis() - view.startTime,
                2
            )
        }
    }
}
