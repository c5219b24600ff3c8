/*
 * Item callback for DiffUtil over MusicSearchHistory entries; both checks return false, so every
 * old and new entry counts as a different item.
 */
package com.ss.android.ugc.aweme.choosemusic.adapter

import androidx.recyclerview.widget.DiffUtil
import com.ss.android.ugc.aweme.music.model.MusicSearchHistory

class HistoryDiffCallback : DiffUtil.ItemCallback<MusicSearchHistory>() {
    override fun areItemsTheSame(
        oldItem: MusicSearchHistory, newItem: MusicSearchHistory
    ): Boolean {
        return false
    }

    override fun areContentsTheSame(
        oldItem: MusicSearchHistory, newItem: MusicSearchHistory
    ): Boolean {
        return false
    }
}
