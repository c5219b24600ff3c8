/*
 * Two MultiTypeAdapter delegates split a list of MusicSearchHistory entries by type. An entry
 * whose type is Int.MAX_VALUE is the clear-all footer, and any other entry is a keyword row. The
 * two isForViewType tests are exact complements, so each item matches exactly one delegate. Both
 * delegates take useFavorites when constructed and pass it on to the remove and clear-all
 * listeners they attach.
 */
package com.ss.android.ugc.aweme.choosemusic.viewholder.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.choosemusic.viewholder.ClearHistoryViewHolder
import com.ss.android.ugc.aweme.choosemusic.viewholder.SearchHistoryViewHolder
import com.ss.android.ugc.aweme.discover.base.MultiTypeAdapter
import com.ss.android.ugc.aweme.music.model.MusicSearchHistory

/** The rows of searched keywords (of the search history, or of the recent music when not useFavorites). */
class HistoryItemViewHolder(private val useFavorites: Boolean) : MultiTypeAdapter.Delegate<MusicSearchHistory> {
    /**
     * Every type value except Int.MAX_VALUE, including 0 and negatives, is a keyword row.
     */
    override fun isForViewType(item: MusicSearchHistory, position: Int) = item.type != Int.MAX_VALUE

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        SearchHistoryViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.music_search_history_item, parent, false))

    override fun onBindViewHolder(item: MusicSearchHistory, holder: RecyclerView.ViewHolder, position: Int) {
        // Relies on the adapter giving this delegate only holders it created; any other holder
        // type throws ClassCastException here.
        holder as SearchHistoryViewHolder
        holder.historyText.text = item.keyword
        // Both listeners are set anew on each bind, so a recycled row acts on its current item and
        // not the one it showed before.
        holder.itemView.setOnClickListener(SearchHistoryViewHolder.SearchHistoryEventClickListener(item))
        holder.clearIcon.setOnClickListener(SearchHistoryViewHolder.SearchHistoryRemoveClickListener(useFavorites, item))
    }
}

/** The "clear all" row at the end of the history. */
class HistoryFooterViewHolder(private val useFavorites: Boolean) : MultiTypeAdapter.Delegate<MusicSearchHistory> {
    override fun isForViewType(item: MusicSearchHistory, position: Int) = item.type == Int.MAX_VALUE

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ClearHistoryViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.music_search_history_clear, parent, false))

    override fun onBindViewHolder(item: MusicSearchHistory, holder: RecyclerView.ViewHolder, position: Int) {
        holder as ClearHistoryViewHolder
        // Visibility is set on each bind, whatever the inflated layout or an earlier bind left it
        // at.
        holder.clearAllView.visibility = View.VISIBLE
        holder.clearAllView.setOnClickListener(ClearHistoryViewHolder.ClearAllClickListener(useFavorites))
    }
}
