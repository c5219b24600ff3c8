/*
 * Lists a compilation's loaded videos straight from the view model's state, numbered by their
 * place in the whole compilation. A header row sits in front only while the list starts at
 * position 0, and every position below it is shifted by one to map to its video.
 */
package com.ss.android.ugc.aweme.mix

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.common.adapter.LoadMoreRecyclerViewAdapter
import com.ss.android.ugc.aweme.feed.model.Aweme

/** The compilation's header (while the list starts at its first video) and one row a video. */
class MixListAdapter(private val fragment: MixDetailFragment) : LoadMoreRecyclerViewAdapter() {
    /**
     * Recomputed on each call, so the header appears as soon as an earlier page brings the cursor
     * down to 0.
     */
    val hasHeader: Boolean
        get() = fragment.mixViewModel().state.listState.payload.cursor == 0

    fun items(): List<Aweme> = fragment.mixViewModel().state.listState.list

    private fun headerCount() = if (hasHeader) 1 else 0

    override fun getBasicItemCount() = items().size + headerCount()

    override fun getBasicItemViewType(position: Int) = if (hasHeader && position == 0) TYPE_HEADER else TYPE_VIDEO

    override fun onCreateBasicViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_HEADER) {
            val header = LayoutInflater.from(parent.context).inflate(R.layout.mix_item_header, parent, false)
            // The header's collect text passes its tap on to the fragment's collect button, when
            // that button has a view.
            header.findViewById<TextView>(R.id.mix_header_collect).setOnClickListener { fragment.addCollectButton?.view?.performClick() }
            // The fragment keeps the header holder it was handed.
            return MixDetailFragment.HeaderHolder(header).also { fragment.headerHolder = it }
        }
        val row = TextView(parent.context)
        val padding = (16 * parent.resources.displayMetrics.density).toInt()
        row.setPadding(padding, padding, padding, padding)
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (96 * parent.resources.displayMetrics.density).toInt())
        return object : RecyclerView.ViewHolder(row) {}
    }

    override fun onBindBasicViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MixDetailFragment.HeaderHolder) {
            holder.contentView?.findViewById<TextView>(R.id.mix_header_name)?.text = fragment.mixName
            return
        }
        // With the header, position 3 is the video at index 2, numbered cursor + 3, so 3 when the
        // list starts at 0.
        val index = position - headerCount()
        val aweme = items()[index]
        val number = fragment.mixViewModel().state.listState.payload.cursor + index + 1
        (holder.itemView as TextView).text = holder.itemView.context.getString(R.string.mix_video_row, number, aweme.desc)
    }

    companion object {
        const val TYPE_HEADER = 1
        const val TYPE_VIDEO = 2
    }
}
