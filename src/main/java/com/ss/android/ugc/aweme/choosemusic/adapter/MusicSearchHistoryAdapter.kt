/*
 * Feeds a multi-type list with at most ten search history entries, plus one trailing extra entry
 * when there are enough of them. The entries are drawn by an item delegate and a footer delegate,
 * which both get the same useFavorites flag. While the adapter is attached to a RecyclerView, it
 * listens to a history manager picked by that flag. On each change, setSearchHistory rebuilds the
 * whole list and redraws it.
 */
package com.ss.android.ugc.aweme.choosemusic.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.choosemusic.history.ClearHistoryManager
import com.ss.android.ugc.aweme.choosemusic.history.MusicSearchCallbacks
import com.ss.android.ugc.aweme.choosemusic.history.RecentMusicManager
import com.ss.android.ugc.aweme.choosemusic.viewholder.history.HistoryFooterViewHolder
import com.ss.android.ugc.aweme.choosemusic.viewholder.history.HistoryItemViewHolder
import com.ss.android.ugc.aweme.discover.base.MultiTypeAdapter
import com.ss.android.ugc.aweme.music.model.MusicSearchHistory

/**
 * 查看更多热点3条之后，加个查看更多。
 */
class MusicSearchHistoryAdapter(private var useFavorites: Boolean) :
    MultiTypeAdapter<MusicSearchHistory>(), MusicSearchCallbacks.HistoryChangeListener {

    companion object

    /**
     * Set only between attach and detach, so setSearchHistory can hide the list; while it is null
     * the hide is skipped.
     */
    private var recyclerView: RecyclerView? = null

    init {
        addDelegate(HistoryItemViewHolder(useFavorites))
        addDelegate(HistoryFooterViewHolder(useFavorites))
    }

    /**
     * Replaces the list wholesale rather than diffing, then notifies a full refresh.
     */
    override fun setSearchHistory(historyList: List<MusicSearchHistory>) {
        items.clear()
        for (history in historyList) {
            items.add(history)
            // Caps copied entries at ten; later entries in historyList are dropped.
            if (items.size >= 10) {
                break
            }
        }
        // With 12 entries the list ends as 10 plus the extra entry, with 2 entries it stays at 2,
        // and with none nothing is added.
        if (items.size == 0) {
            recyclerView?.visibility = View.GONE
        } else if (items.size >= 3) items.add(MusicSearchHistory("", Int.MAX_VALUE))
        notifyDataSetChanged()
    }

    /**
     * Registers with ClearHistoryManager when useFavorites is set, otherwise with
     * RecentMusicManager; onDetachedFromRecyclerView must remove the listener from the same
     * manager.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        if (useFavorites) {
            ClearHistoryManager
                .getInstance()
                .addListener(this)
        } else
            RecentMusicManager
                .getInstance()
                .addListener(this)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
        if (useFavorites) {
            ClearHistoryManager
                .getInstance()
                .removeListener(this)
        } else
            RecentMusicManager
                .getInstance()
                .removeListener(this)
    }
}
