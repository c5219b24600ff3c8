/*
 * Watches the panel's event stream and hides the search panel when a PRE_HIDE event arrives.
 */
package com.ss.android.ugc.aweme.sticker.view.internal.main

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.sticker.view.internal.search.SearchPanel
import com.ss.android.ugc.aweme.sticker.view.tabs.PanelEvent

import io.reactivex.functions.Consumer

internal class PreHideConsumer(private val searchPanel: SearchPanel) :
    Consumer<PanelEvent> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(it: PanelEvent?) {
        if (PatchProxy.proxy(
                arrayOf(it),
                this,
                changeQuickRedirect,
                false,
                187650
            ).isSupported
        ) {
            return
        }
        // Every other event, including null, is ignored.
        if (it != PanelEvent.PRE_HIDE) {
            return
        }
        searchPanel.hide()
    }
}
