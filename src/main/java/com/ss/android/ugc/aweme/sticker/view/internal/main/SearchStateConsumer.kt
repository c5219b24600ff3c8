/*
 * Applies a (searchActive, showReset) pair to the search UI, then republishes the active flag on
 * the view's searchStateSubject.
 */
package com.ss.android.ugc.aweme.sticker.view.internal.main

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.sticker.view.internal.search.SearchEntry

import io.reactivex.functions.Consumer

internal class SearchStateConsumer(
    private val searchEntry: SearchEntry,
    private val view: AbstractStickerView
) : Consumer<Pair<Boolean, Boolean>> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(it: Pair<Boolean, Boolean>?) {
        if (PatchProxy.proxy(
                arrayOf(it),
                this,
                changeQuickRedirect,
                false,
                187648
            ).isSupported
        ) {
            return
        }
        // The !! makes a null pair throw before any UI change.
        val searchActive = it!!.first
        val showReset = it.second
        // Traced cases: (true, any) turns search mode on and shows the entry; (false, false) hides
        // the entry and leaves the mode as it is; (false, true) hides the entry and turns the mode
        // off.
        if (searchActive) {
            view.searchController.setSearchMode(true)
            searchEntry.show()
        } else {
            searchEntry.hide()
            if (showReset) {
                view.searchController.setSearchMode(false)
            }
        }
        // Published in every case, after the UI has been updated, so subscribers see the new mode.
        view.searchStateSubject.onNext(searchActive)
    }
}
