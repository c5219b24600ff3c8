/*
 * Adapts a list of SuggestWord entries to a RecyclerView of search suggestion rows. When built
 * with an activity, the adapter looks up the activity-scoped MusicSearchStateViewModel and wraps
 * its dismissKeyboard in a KeyboardDismissHandler. onCreateViewHolder hands that handler to each
 * SearchSugViewHolder it inflates, and onBindViewHolder passes each item and its position to
 * holders implementing SugBindable. items is a plain field with no change notification of its own.
 * Each method first lets PatchProxy's redirect answer, returning its result when supported.
 */
package com.ss.android.ugc.aweme.choosemusic.sug.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.choosemusic.MusicSearchStateViewModel
import com.ss.android.ugc.aweme.choosemusic.response.SuggestWord
import com.ss.android.ugc.aweme.choosemusic.sug.holder.SugBindable
import com.ss.android.ugc.aweme.choosemusic.view.SugCompletionView
import com.ss.android.ugc.aweme.choosemusic.viewholder.SearchSugViewHolder
import com.ss.android.ugc.aweme.choosemusic.viewholder.SearchSugViewHolderFactory

open class SearchSugAdapter(activity: FragmentActivity?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts empty, so getItemCount returns 0 until a list is assigned.
     */
    @JvmField
    var items: List<SuggestWord> = ArrayList()
    @JvmField
    var searchStateViewModel: MusicSearchStateViewModel? = null
    private lateinit var keyboardDismissHandler: SugCompletionView.KeyboardDismissHandler

    init {
        if (activity != null) {
            // ViewModelProviders.of(activity) scopes the view model to the activity, so other
            // components of the same activity share this instance and its keyboard state.
            searchStateViewModel = ViewModelProviders.of(activity).get(MusicSearchStateViewModel::class.java)
            keyboardDismissHandler = object : SugCompletionView.KeyboardDismissHandler {
                override fun dismissKeyboard() {
                    searchStateViewModel?.dismissKeyboard()
                }
            }
        }
    }

    override fun getItemCount(): Int {
        val proxy = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 62726)
        return if (proxy.isSupported) {
            proxy.result as Int
        } else items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(holder, position), this, changeQuickRedirect, false, 62724).isSupported) {
            return
        }
        // Holders that do not implement SugBindable are left unbound.
        if (holder is SugBindable) {
            holder.bind(items[position], position)
        }
    }

    /**
     * viewType is not consulted, so every row uses the same suggestion layout.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val proxy = PatchProxy.proxy(
            arrayOf<Any>(viewGroup, viewType),
            this,
            changeQuickRedirect,
            false,
            62725
        )
        if (proxy.isSupported) {
            return proxy.result as RecyclerView.ViewHolder
        }
        // Two more redirect checks follow, one for the factory and one flagged static for
        // SearchSugViewHolder's creation. The row is inflated here only if neither check takes the
        // call.
        val factory = SearchSugViewHolderFactory
        val handler = keyboardDismissHandler
        val factoryProxy = PatchProxy.proxy(
            arrayOf<Any>(viewGroup, handler),
            factory,
            SearchSugViewHolderFactory.changeQuickRedirect,
            false,
            63106
        )
        if (factoryProxy.isSupported) {
            return factoryProxy.result as RecyclerView.ViewHolder
        }
        val holderProxy = PatchProxy.proxy(
            arrayOf<Any>(viewGroup, handler),
            null,
            SearchSugViewHolder.changeQuickRedirect,
            true,
            63105
        )
        return if (holderProxy.isSupported) {
            holderProxy.result as SearchSugViewHolder
        } else {
            // attachToRoot is false so the RecyclerView attaches the row itself, while the parent
            // still supplies its layout params.
            SearchSugViewHolder(
                LayoutInflater.from(viewGroup.context).inflate(R.layout.music_search_sug_item, viewGroup, false),
                handler
            )
        }
    }

    companion object {
        /**
         * Read by getItemCount, onBindViewHolder and onCreateViewHolder for their first redirect
         * check.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
