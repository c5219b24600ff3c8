/*
 * Adapter over its own copy of similar-music items. Each holder is built once, with the favourite
 * toggle wired to the collect request. Binding sets the texts, click listeners and row height. At
 * most one row is open, tracked by adapter position in expanded. A row tap runs the item click
 * listener, animates that row open, and animates the previously open row closed if its holder is
 * still laid out.
 */
package com.ss.android.ugc.aweme.music.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ies.dmt.ui.toast.DmtToast
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.choosemusic.api.ChooseMusicApi
import com.ss.android.ugc.aweme.music.model.Music
import com.ss.android.ugc.aweme.music.ui.CheckableImageView
import com.ss.android.ugc.aweme.music.ui.SimilarMusicItem
import com.ss.android.ugc.aweme.music.view.SimilarMusicExpandAnimation
import com.ss.android.ugc.aweme.music.view.SimilarMusicRecyclerView
import com.ss.android.ugc.aweme.music.viewholder.SimilarMusicListViewHolder
import com.ss.android.ugc.aweme.utils.RtlUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The rows of the single-song page's similar music: title, author, a favourite toggle and a button
 * that uses the music; a tap on the row or its cover picks the music.
 */
class SimilarMusicListAdapter(private val callback: MusicClickCallback?) : RecyclerView.Adapter<SimilarMusicListViewHolder>() {
    /** Hears the rows: a music picked (with why and the search keyword), or chosen to be used. */
    interface MusicClickCallback {
        fun onMusicSelected(music: Music?, fromUser: Boolean, clickReason: Int, keyword: String?)
        fun onSelectMusic(music: Music?, keyword: String?)
    }

    /**
     * setData copies entries into this list, so later changes to the caller's list never reach the
     * adapter.
     */
    private val items = ArrayList<SimilarMusicItem>()

    /**
     * A read-only view of the same list, not a snapshot; it follows later setData calls.
     */
    val data: List<SimilarMusicItem> get() = items

    fun setData(list: List<SimilarMusicItem>?) {
        items.clear()
        // A null list leaves the adapter empty.
        list?.let { items.addAll(it) }
        // Rebinds every visible row, which also re-applies the open or closed height from
        // expanded.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimilarMusicListViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.tools_similar_music_item, parent, false)
        return SimilarMusicListViewHolder(view).apply {
            title = view.findViewById(R.id.similar_music_title)
            subTitle = view.findViewById(R.id.similar_music_subtitle)
            favorite = view.findViewById(R.id.similar_music_favorite)
            coverContainer = view.findViewById(R.id.similar_music_cover)
            selectMusic = view.findViewById(R.id.similar_music_select)
            startMarkerView = view.findViewById(R.id.similar_music_start_marker)
            endMarkerView = view.findViewById(R.id.similar_music_end_marker)
            // The whole row both grows when opened and takes row taps.
            expandingView = view
            clickableView = view
            marginView = selectMusic
            rtl = RtlUtils.isRtl(parent.context)
            musicClickCallback = callback
            // The holder's own state listener runs first, so the flag is already flipped when the
            // request below reads it.
            val flip = SimilarMusicListViewHolder.CheckStateListener(this)
            favorite.setOnStateChangeListener(object : CheckableImageView.CheckableStateCallback {
                // The flag flips at state 1; the server then gets the new state, as the picker sends it.
                override fun onStateChanged(state: Int) {
                    flip.onStateChanged(state)
                    // Only state 1 sends a request, and only while an item is bound.
                    val item = musicItem?.takeIf { state == 1 } ?: return
                    // The heart shows the new value at once, before the server answers.
                    favorite.isSelected = item.isCollected
                    // A missing music id is sent as an empty string. The flag, already flipped,
                    // picks 1 or 0; for example, an item that was not collected flips to true,
                    // sends 1, and on status 0 shows collect_success.
                    ChooseMusicApi.create().collect(item.music?.mid ?: "", if (item.isCollected) 1 else 0)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ if (it.status_code == 0) DmtToast.makeText(view.context,
                            if (item.isCollected) R.string.collect_success else R.string.collect_cancel).show() }, {
                            // When the request fails the flag flips back. The heart is reset only
                            // if this holder still shows the same item, because a recycled holder
                            // may now show another.
                            item.isCollected = !item.isCollected
                            if (musicItem === item) favorite.isSelected = item.isCollected
                        })
                }
            })
            favorite.setOnClickListener(SimilarMusicListViewHolder.FavoriteClickListener(this))
        }
    }

    override fun onBindViewHolder(holder: SimilarMusicListViewHolder, position: Int) {
        val item = items[position]
        // Ties the holder to this item so the favourite callback reads the right flag.
        holder.musicItem = item
        holder.title.text = item.music?.musicName
        holder.subTitle.text = item.music?.authorName
        holder.favorite.isSelected = item.isCollected
        // The row tap first runs the item click listener, then opens the row.
        holder.itemView.setOnClickListener { v ->
            SimilarMusicListViewHolder.MusicItemClickListener(holder, item).onClick(v)
            expand(holder)
        }
        holder.coverContainer.setOnClickListener(SimilarMusicListViewHolder.MusicCoverClickListener(holder, item))
        holder.selectMusic.setOnClickListener(SimilarMusicListViewHolder.SelectMusicClickListener(holder, item))
        // Only the row picked last is open: taller, its markers and its use button shown.
        val open = position == expanded
        // Height is set straight from dimens, without animation, so a recycled holder never keeps
        // another row's open or closed height.
        holder.expandingView.layoutParams.height = rowHeight(holder, open).toInt()
        holder.selectMusic.visibility = if (open) View.VISIBLE else View.GONE
        holder.startMarkerView.visibility = if (open) View.VISIBLE else View.GONE
        holder.endMarkerView.visibility = if (open) View.VISIBLE else View.GONE
    }

    /**
     * -1 means no row is open. It stores an adapter position, not an item.
     */
    private var expanded = -1

    /**
     * getDimension returns pixels for the current screen density.
     */
    private fun rowHeight(holder: SimilarMusicListViewHolder, open: Boolean): Float = holder.itemView.resources
        .getDimension(if (open) R.dimen.tools_similar_music_row_expanded else R.dimen.tools_similar_music_row)

    /** Opens a picked row with the expand animation (the list scrolls to it), closing the one open before. */
    private fun expand(holder: SimilarMusicListViewHolder) {
        // NO_POSITION occurs while the holder's data change is still pending; the tap then opens
        // nothing.
        val position = holder.adapterPosition
        // Tapping the open row again leaves it open and replays no animation.
        if (position == expanded || position == RecyclerView.NO_POSITION) return
        // When the parent is not a SimilarMusicRecyclerView, list is null: the old row is not
        // looked up, and null is passed to the animation.
        val list = holder.itemView.parent as? SimilarMusicRecyclerView
        (list?.findViewHolderForAdapterPosition(expanded) as? SimilarMusicListViewHolder)?.let {
            val closed = rowHeight(it, false)
            // Runs opposite to the opening animation below: 1f to 0f, from the open height down to
            // the closed one.
            it.expandingView.startAnimation(SimilarMusicExpandAnimation(it.expandingView, it.startMarkerView, it.endMarkerView, list,
                1f, 0f, rowHeight(it, true), closed, null, null, false, expanded)
                .apply { setAnimationListener(SimilarMusicListViewHolder.CollapseAnimationListener(it, closed)) })
        }
        // expanded moves before any animation ends, so a bind during the animation already treats
        // this row as open.
        expanded = position
        val open = rowHeight(holder, true)
        // The button and markers are made visible before the opening animation starts, not when it
        // ends.
        holder.selectMusic.visibility = View.VISIBLE
        holder.startMarkerView.visibility = View.VISIBLE
        holder.endMarkerView.visibility = View.VISIBLE
        // Animates from the closed height to the open one; HeightAnimationListener is handed the
        // open height.
        holder.expandingView.startAnimation(SimilarMusicExpandAnimation(holder.expandingView, holder.startMarkerView,
            holder.endMarkerView, list, 0f, 1f, rowHeight(holder, false), open, 0f, 1f, true, position)
            .apply { setAnimationListener(SimilarMusicListViewHolder.HeightAnimationListener(holder, open)) })
    }
}
