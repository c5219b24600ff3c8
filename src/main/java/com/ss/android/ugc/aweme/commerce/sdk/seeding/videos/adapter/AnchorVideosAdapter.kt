package com.ss.android.ugc.aweme.commerce.sdk.seeding.videos.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.jedi.ext.adapter.JediListAdapter
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commerce.sdk.common.listener.ListenerRegistry
import com.ss.android.ugc.aweme.commerce.sdk.seeding.videos.AnchorVideosFragment
import com.ss.android.ugc.aweme.common.adapter.LoadMoreRecyclerViewAdapter
import com.ss.android.ugc.aweme.feed.model.Aweme

/**
 * The video grid of a seed page's video tab, with its load-more footer. Each video is reported
 * shown once (AnchorVideoCache); a tap reports the click and opens the video.
 */
class AnchorVideosAdapter(
    private val fragment: AnchorVideosFragment,
    private val onVideoClick: (Aweme) -> Unit,
    private val onVideoShow: (Aweme) -> Unit
) : LoadMoreRecyclerViewAdapter(), JediListAdapter<Aweme> {

    private var items: List<Aweme> = emptyList()

    /** Told of each video shown; registered while the tab lives. */
    val listener: (Aweme) -> Unit = { aweme ->
        if (AnchorVideoCache.items.add(aweme.aid.orEmpty())) onVideoShow(aweme)
    }

    init {
        ListenerRegistry.register(listener)
        setLoadMoreListener { fragment.viewModel.listMiddleware.loadMore() }
    }

    fun setData(list: List<Aweme>) = submitList(list)

    override fun submitList(list: List<Aweme>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getBasicItemCount(): Int = items.size

    override fun onCreateBasicViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        AnchorVideoViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.commerce_seeding_video_item, parent, false),
            fragment.viewModel
        )

    override fun onBindBasicViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val aweme = items[position]
        (holder as AnchorVideoViewHolder).bind(aweme, onVideoClick)
        listener(aweme)
    }
}
