/*
 * Wires the search music view model's list middleware into that view model. binding is the entry
 * point; it runs the private extension on the model, which ties the middleware to the listState
 * property through ListStateReducer and then registers it. Each step asks PatchProxy first and
 * stops there when the proxy reports support.
 */
package com.ss.android.ugc.aweme.discover.jedi.viewmodel

import com.bytedance.jedi.arch.MiddlewareBinding
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.discover.viewmodel.SearchMusicListState
import com.ss.android.ugc.aweme.discover.viewmodel.SearchMusicViewModel

class SearchMusicViewModel_MiddlewareBinding : MiddlewareBinding<SearchMusicListState, SearchMusicViewModel> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private fun SearchMusicViewModel.bindMiddleware() {
        // Inside this extension, this is the view model, so the binding object itself is passed to
        // the proxy through the labelled this.
        if (PatchProxy.proxy(arrayOf<Any>(this), this@SearchMusicViewModel_MiddlewareBinding, changeQuickRedirect, false, 85899).isSupported) {
            return
        } else {
            // The middleware is bound to its state slot and reducer first, so it already knows
            // where to write list updates once it is added.
            this.listMiddleware.bindState(ListStateProperty, ListStateReducer)
            addMiddleware(listMiddleware)
        }
    }

    override fun binding(model: SearchMusicViewModel) {
        if (PatchProxy.proxy(arrayOf<Any>(model), this, changeQuickRedirect, false, 85898).isSupported) {
            return
        } else {
            model.bindMiddleware()
        }
    }
}
