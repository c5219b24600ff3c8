/*
 * Keeps no list of its own: each count and bind reads the fragment's view model state, so rows
 * follow every merged page, and positions map to list indexes one to one. playingAid is set by the
 * fragment, which also receives each row's tap through onVideoClick; setTarget must run before any
 * bind reaches a preload target.
 */
package com.ss.android.ugc.aweme.mix.videodetail

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.common.adapter.LoadMoreRecyclerViewAdapter
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.mix.util.VerticalPreloadAdapter
import com.ss.android.ugc.aweme.mix.util.VerticalPreloadTarget

/**
 * The compilation's videos, one row each with its position; the one playing is marked. Each row bound
 * goes to the preload target, which asks for more videos near either end.
 */
class MixVideoListAdapter(private val fragment: MixVideoPlayDetailPageFragment) : LoadMoreRecyclerViewAdapter(), VerticalPreloadAdapter {
    var playingAid: String? = null
    private var preloadTarget: VerticalPreloadTarget? = null

    override fun setTarget(target: VerticalPreloadTarget) {
        preloadTarget = target
    }

    fun items(): List<Aweme> = fragment.viewModel().state.listState.list

    override fun getBasicItemCount() = items().size

    override fun onCreateBasicViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val row = TextView(parent.context)
        val padding = (16 * parent.resources.displayMetrics.density).toInt()
        row.setPadding(padding, padding, padding, padding)
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return object : RecyclerView.ViewHolder(row) {}
    }

    override fun onBindBasicViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val aweme = items()[position]
        val row = holder.itemView as TextView
        // With the list starting at cursor 15, position 0 reads as video 16.
        val number = fragment.viewModel().state.listState.payload.cursor + position + 1
        val playing = aweme.aid == playingAid
        row.text = row.context.getString(if (playing) R.string.mix_video_playing else R.string.mix_video_row, number, aweme.desc)
        // Set in both cases, because a recycled row keeps the last typeface it was given.
        row.setTypeface(null, if (playing) Typeface.BOLD else Typeface.NORMAL)
        row.setOnClickListener { fragment.onVideoClick(aweme) }
        // Called after the row is filled; until setTarget is called nothing is passed on.
        preloadTarget?.checkPreload(holder)
    }
}
