/*
 * Shows the chat videos passed in the "videos" extra as horizontal pages, one video per page. A
 * snap helper settles each swipe on a single page. Each page's VideoViewHolder is bound to its
 * EncryptedVideoContent, which starts that video's file lookup. The list is read once in onCreate
 * and does not change afterwards.
 */
package com.ss.android.ugc.aweme.im.sdk.msgdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.im.sdk.msgdetail.model.EncryptedVideoContent
import com.ss.android.ugc.aweme.im.sdk.msgdetail.viewholder.VideoViewHolder

/** A chat's videos (extra "videos": the contents), one page each, side by side. */
class MediaBrowserActivity : FragmentActivity() {
    lateinit var recyclerView: MediaBrowserRecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.im_media_browser_activity)
        @Suppress("UNCHECKED_CAST")
        val videos = intent.getSerializableExtra("videos") as? ArrayList<EncryptedVideoContent> ?: arrayListOf()
        recyclerView = findViewById(R.id.im_media_list)
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // The snap helper makes a fling stop on one item's edge rather than between items.
        PagerSnapHelper().attachToRecyclerView(recyclerView)
        recyclerView.adapter = object : RecyclerView.Adapter<VideoViewHolder>() {
            override fun getItemCount() = videos.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                VideoViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.im_media_video_item, parent, false))

            // Each bind, including a rebind when a page is recycled, starts a new lookup for that
            // video.
            override fun onBindViewHolder(holder: VideoViewHolder, position: Int) = holder.bind(videos[position])
        }
    }
}
