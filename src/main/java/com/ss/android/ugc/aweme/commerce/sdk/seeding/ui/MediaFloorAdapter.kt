/*
 * Binds a fixed list of videos to cover cells. Each bind loads the video's first cover URL and
 * wires a tap to onClick with the tapped view. onShow is called only the first time a video id is
 * bound.
 */
package com.ss.android.ugc.aweme.commerce.sdk.seeding.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.feed.model.Aweme

/**
 * The video floor of the seed header: one cover per video; each video is reported shown once, a
 * tap opens it.
 */
class MediaFloorAdapter(
    private val awemes: List<Aweme>,
    private val onShow: (Aweme) -> Unit,
    private val onClick: (Aweme, View) -> Unit
) : RecyclerView.Adapter<MediaFloorAdapter.CoverHolder>() {

    /**
     * Holds the ids already reported, one set per adapter, so a new adapter reports every video
     * again. Because null can be stored, only the first video without an aid is reported.
     */
    private val shown = HashSet<String?>()

    class CoverHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cover: RemoteImageView = itemView.findViewById(R.id.seeding_floor_cover)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CoverHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.commerce_seeding_floor_item, parent, false)
    )

    override fun onBindViewHolder(holder: CoverHolder, position: Int) {
        val aweme = awemes[position]
        aweme.video?.cover?.urlList?.firstOrNull()?.let { holder.cover.setImageURI(it) }
        holder.itemView.setOnClickListener { onClick(aweme, it) }
        // HashSet.add returns false for an id already present. Scrolling a cover back into view or
        // binding it again therefore never calls onShow twice.
        if (shown.add(aweme.aid)) onShow(aweme)
    }

    override fun getItemCount() = awemes.size
}
