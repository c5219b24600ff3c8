/*
 * bind replaces the list, and select records the chosen id; both redraw every row. select then
 * passes its ref to onEpisodeSelected. Each row bind reads episodes and selectedId, so a row is
 * bold when its id equals selectedId. A tap on a row calls select with that row's id and position.
 */
package com.ss.android.ugc.aweme.longvideov3.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.longvideov3.model.LongAweme
import com.ss.android.ugc.aweme.longvideov3.view.EpisodeItemViewHolder
import com.ss.android.ugc.aweme.longvideov3.view.EpisodeRef

/** The series' episodes, one row each with a gap below; the one playing is marked, a tap picks another. */
class SimpleSelectEpisodeWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    var episodes: List<LongAweme> = emptyList()
        private set
    var selectedId: String? = null
        private set
    var onEpisodeSelected: ((EpisodeRef) -> Unit)? = null

    init {
        layoutManager = LinearLayoutManager(context)
        // 8 dp converted to pixels at this screen's density: at density 3 that is 24 pixels.
        addItemDecoration(SpaceItemDecoration(this, (8 * resources.displayMetrics.density).toInt()))
        adapter = EpisodeAdapter()
    }

    fun bind(episodes: List<LongAweme>) {
        this.episodes = episodes
        // Every row is rebound. selectedId is kept, so an episode with the same id stays marked.
        adapter?.notifyDataSetChanged()
    }

    fun select(ref: EpisodeRef) {
        selectedId = ref.episodeId
        adapter?.notifyDataSetChanged()
        // The listener is called even when the episode already selected is picked again.
        onEpisodeSelected?.invoke(ref)
    }

    private inner class EpisodeAdapter : Adapter<EpisodeItemViewHolder>() {
        override fun getItemCount() = episodes.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeItemViewHolder {
            val row = TextView(parent.context)
            // 12 dp in pixels on each side: 36 at density 3.
            val padding = (12 * parent.resources.displayMetrics.density).toInt()
            row.setPadding(padding, padding, padding, padding)
            row.setBackgroundResource(R.color.long_video_episode)
            row.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return EpisodeItemViewHolder(row)
        }

        override fun onBindViewHolder(holder: EpisodeItemViewHolder, position: Int) {
            val episode = episodes[position]
            val row = holder.itemView as TextView
            row.text = row.context.getString(if (episode.free) R.string.long_video_episode_free else R.string.long_video_episode, episode.seq, episode.title)
            // Before any selection, selectedId is null, so any episode with a null id also shows
            // bold.
            row.setTypeface(null, if (episode.episodeId == selectedId) Typeface.BOLD else Typeface.NORMAL)
            // A null id is passed on as the empty string. After that tap, rows with a null id no
            // longer match selectedId and are drawn plain.
            row.setOnClickListener { select(EpisodeRef(episode.episodeId ?: "", position)) }
        }
    }
}
