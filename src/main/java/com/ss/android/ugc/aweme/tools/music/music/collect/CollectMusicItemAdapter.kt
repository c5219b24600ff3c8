/*
 * A RecyclerView adapter for a list of MusicModel rows. It keeps three row indexes: selected,
 * playing and downloading. Each index is -1 when no row has that mark. Changing a mark redraws
 * every row through notifyDataSetChanged. Binding draws the selected mark as the row's selection
 * and background. The playing and downloading marks share the state text, and downloading wins
 * when both point at the same row. The load-more behaviour comes from LoadMoreRecyclerViewAdapter;
 * here the loading flag is only stored.
 */
package com.ss.android.ugc.aweme.tools.music.music.collect

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.bp.callback.OnMusicItemClickListener
import com.ss.android.ugc.aweme.common.adapter.LoadMoreRecyclerViewAdapter
import com.ss.android.ugc.aweme.shortvideo.model.MusicModel

/**
 * The rows of the edit page's music picker (its recommended and its favourite music): title and
 * singer; the chosen row is marked, the playing one says so, a row being downloaded says that. A
 * tap goes to the click listener; a list given a source refreshes from it.
 */
open class CollectMusicItemAdapter(
    private val clickListener: OnMusicItemClickListener?,
    private val source: (() -> List<MusicModel>?)? = null
) : LoadMoreRecyclerViewAdapter() {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    @JvmField
    var mItems: MutableList<MusicModel>? = null

    /**
     * These are indexes into mItems. -1 never equals a bound position, so it marks no row.
     */
    private var selectedPosition = -1
    private var playingPosition = -1
    private var downloadingPosition = -1
    private var loading = false

    val data: List<MusicModel>?
        get() = mItems

    fun setData(items: List<MusicModel?>?) {
        // Nulls are dropped, so positions count only the items kept: from [a, null, b], b sits at
        // position 1. The marks are not reset, so they now point at whatever item has that index.
        mItems = items?.filterNotNull()?.toMutableList()
        notifyDataSetChanged()
    }

    /** The source's music, shown again. */
    fun refresh() {
        // Without a source, the rows are only redrawn from the current mItems.
        source?.let { setData(it()) } ?: notifyDataSetChanged()
    }

    /**
     * getOrNull answers null for -1 or out-of-range positions instead of throwing, which
     * getSelectedMusic relies on.
     */
    fun getItem(position: Int): MusicModel? = mItems?.getOrNull(position)

    fun getSelectedPosition(): Int = selectedPosition

    fun getPlayingPosition(): Int = playingPosition

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    /**
     * Setting a playing row clears the downloading mark, so a row that finished downloading and
     * now plays reads "playing". With notify false, the redraw is left to the caller.
     */
    fun setPlayingPosition(position: Int, notify: Boolean) {
        playingPosition = position
        downloadingPosition = -1
        if (notify) notifyDataSetChanged()
    }

    fun getSelectedMusic(): MusicModel? = getItem(selectedPosition)

    /**
     * The downloading mark is left as it was.
     */
    fun clearSelectedMusic() {
        selectedPosition = -1
        playingPosition = -1
        notifyDataSetChanged()
    }

    /** A row tapped: being downloaded (true) or played at once (false). */
    fun markItemClicked(position: Int, downloading: Boolean) {
        // Only one row can be downloading; a tap with downloading false clears any earlier mark.
        downloadingPosition = if (downloading) position else -1
        notifyDataSetChanged()
    }

    /**
     * The flag is only read back by isLoading and does not change the rows.
     */
    fun showLoading() {
        loading = true
    }

    fun hideLoading() {
        loading = false
    }

    fun isLoading(): Boolean = loading

    /**
     * A null list counts as zero rows.
     */
    override fun getBasicItemCount(): Int = mItems?.size ?: 0

    override fun onCreateBasicViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.tools_picker_music_item, parent, false))

    override fun onBindBasicViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With no item at this position, the recycled row keeps whatever it showed before.
        val model = getItem(position) ?: return
        val view = holder.itemView
        view.findViewById<TextView>(R.id.tools_picker_music_title).text = model.music?.musicName ?: model.musicId
        view.findViewById<TextView>(R.id.tools_picker_music_author).text = model.music?.authorName ?: ""
        val state = view.findViewById<TextView>(R.id.tools_picker_music_state)
        state.setText(
            when (position) {
                downloadingPosition -> R.string.tools_picker_music_downloading
                playingPosition -> R.string.tools_picker_music_playing
                else -> R.string.tools_picker_music_idle
            }
        )
        view.isSelected = position == selectedPosition
        view.setBackgroundResource(if (position == selectedPosition) R.color.tools_picker_selected else android.R.color.transparent)
        // adapterPosition is read at tap time, not the bound position, so a row that moved reports
        // where it is now.
        view.setOnClickListener { v -> clickListener?.onItemClick(v, holder.adapterPosition) }
    }

    private class Holder(view: View) : RecyclerView.ViewHolder(view)
}
