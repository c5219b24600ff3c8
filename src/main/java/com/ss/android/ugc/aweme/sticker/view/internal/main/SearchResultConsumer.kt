/*
 * Reacts to how a search ended: leaving without an effect switches search mode off, leaving with a
 * chosen effect hands that effect to the view, and any other state is ignored.
 */
package com.ss.android.ugc.aweme.sticker.view.internal.main

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.sticker.view.internal.search.SearchEffectState
import com.ss.android.ugc.aweme.sticker.view.internal.search.SearchEntry

import io.reactivex.functions.Consumer

internal class SearchResultConsumer(
    private val searchEntry: SearchEntry,
    private val view: AbstractStickerView
) : Consumer<SearchEffectState> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(it: SearchEffectState?) {
        if (PatchProxy.proxy(
                arrayOf(it),
                this,
                changeQuickRedirect,
                false,
                187649
            ).isSupported
        ) {
            return
        }
        // Only this branch turns search mode off here; the chosen-effect branch below leaves
        // search mode to onSearchEffectChosen.
        if (it is SearchEffectState.HideWithoutEffect) {
            view.searchController.setSearchMode(false)
            return
        }
        // Covers null as well, since a null item is not a HideWithEffectChosen.
        if (it !is SearchEffectState.HideWithEffectChosen) {
            return
        }
        view.onSearchEffectChosen(it.effect)
    }
}
