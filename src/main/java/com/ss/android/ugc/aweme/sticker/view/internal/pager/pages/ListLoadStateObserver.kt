/*
 * Mirrors the fragment's list load state onto its state view and sets the fragment's contentMode:
 * 1 for ERROR and EMPTY, 0 for NONE, and unchanged for LOADING. Null states and any other enum
 * values do nothing.
 */
package com.ss.android.ugc.aweme.sticker.view.internal.pager.pages

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.tools.view.widget.state.ListLoadState
import com.ss.android.ugc.tools.view.widget.state.PageStateView

class ListLoadStateObserver(private val fragment: StickerCategoryFragment) :
    Observer<ListLoadState?> {

    override fun onChanged(listDataState: ListLoadState?) {
        // When a Robust patch is installed for this method, PatchProxy runs it in place of the
        // body.
        if (PatchProxy.proxy(
                arrayOf<Any?>(listDataState),
                this,
                changeQuickRedirect,
                false,
                187907
            ).isSupported
        ) {
            return
        }
        if (listDataState == null) {
            return
        }
        when (listDataState) {
            // LOADING only updates the view, so contentMode keeps whatever the previous state set.
            ListLoadState.LOADING -> {
                (fragment.stateView as PageStateView<ListLoadState>).setState(listDataState)
            }
            ListLoadState.ERROR -> {
                (fragment.stateView as PageStateView<ListLoadState>).setState(listDataState)
                fragment.contentMode = 1
            }
            ListLoadState.EMPTY -> {
                (fragment.stateView as PageStateView<ListLoadState>).setState(listDataState)
                fragment.contentMode = 1
            }
            ListLoadState.NONE -> {
                (fragment.stateView as PageStateView<ListLoadState>).setState(listDataState)
                // NONE is the only state that sets contentMode back to 0.
                fragment.contentMode = 0
            }
            else -> {
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
