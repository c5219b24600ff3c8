/*
 * Holds the views and data for one similar-music page item. The video view is looked up when the
 * holder is built, while the listeners, aweme, video and index are assigned from outside after
 * construction.
 */
package com.ss.android.ugc.aweme.music.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.Video
import com.ss.android.ugc.aweme.music.adapter.SimilarMusicListAdapter
import com.ss.android.ugc.aweme.music.listener.MusicPlayerListener
import com.ss.android.ugc.aweme.music.view.SimilarMusicVideoView

class SimilarMusicPageViewHolder(itemView: View, val context: Context) : RecyclerView.ViewHolder(itemView) {

    /**
     * Looked up once at construction, so the item layout must contain fl_texture_video.
     */
    val videoView: SimilarMusicVideoView = itemView.findViewById(R.id.fl_texture_video)
    var keywordListener: MusicPlayerListener? = null
    var musicClickListener: SimilarMusicListAdapter.MusicClickCallback? = null

    var aweme: Aweme? = null
    /**
     * Stays 0 until it is assigned.
     */
    var index: Int = 0
    var video: Video? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
