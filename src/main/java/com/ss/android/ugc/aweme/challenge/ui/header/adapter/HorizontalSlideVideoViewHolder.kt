/*
 * Holds one cell of a horizontal video strip and looks up its image, title and subtitle views
 * once, at construction. Whoever binds the holder must set aweme. A tap on the image reaches
 * listener only when aweme is set and ClickGuard does not flag the tap as a fast repeat click.
 */
package com.ss.android.ugc.aweme.challenge.ui.header.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ui.AnimatedImageView
import com.ss.android.ugc.aweme.click.util.ClickGuard
import com.ss.android.ugc.aweme.feed.model.Aweme

class HorizontalSlideVideoViewHolder(itemView: View, val listener: VideoClickListener) :
    RecyclerView.ViewHolder(itemView) {

    internal val slideImageView: AnimatedImageView
    internal val titleView: DmtTextView?
    internal val subtitleView: DmtTextView?
    var aweme: Aweme? = null

    init {
        slideImageView = itemView.findViewById(R.id.slide_aiv)
        titleView = itemView.findViewById(R.id.video_slide_title)
        subtitleView = itemView.findViewById(R.id.video_slide_desc)
        slideImageView.setOnClickListener {
            if (aweme == null) return@setOnClickListener
            if (ClickGuard.isFastClick(it)) return@setOnClickListener
            // Reports a one-based position, so the cell at adapterPosition 0 is reported as 1.
            listener.onItemClick(aweme!!, adapterPosition + 1)
        }
    }

    interface VideoClickListener {

        fun onItemClick(aweme: Aweme, position: Int)

    }

}
