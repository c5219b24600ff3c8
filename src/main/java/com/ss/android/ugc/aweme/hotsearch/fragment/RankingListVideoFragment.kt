/*
 * Runs the video ranking tab: the shared ranking layout, RankingListVideoPresenter for the rows,
 * and repository.loadHotSearchVideos for the data. A tapped video comes back through onItemClick
 * and opens the player through playVideo, which SingleVideoRankingFragment also uses.
 */
package com.ss.android.ugc.aweme.hotsearch.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.discover.model.HotVideoItem
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.ui.VideoPlayActivity
import com.ss.android.ugc.aweme.hotsearch.base.ItemActionListener
import com.ss.android.ugc.aweme.hotsearch.ranking.RankingListPresenter
import com.ss.android.ugc.aweme.hotsearch.ranking.RankingListVideoPresenter

/** The video ranking tab; a video tapped plays. */
class RankingListVideoFragment : BaseRankingListFragment<HotVideoItem>(), ItemActionListener<Aweme> {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.hot_search_ranking_list, container, false)

    override fun createPresenter(rootView: View): RankingListPresenter<HotVideoItem> =
        RankingListVideoPresenter(rootView, requireContext(), this)

    override fun loadData() {
        repository.loadHotSearchVideos()
    }

    override fun onItemClick(item: Aweme, position: Int) {
        playVideo(this, item)
    }

    companion object {
        /** Opens the video's player with its description. */
        fun playVideo(fragment: androidx.fragment.app.Fragment, aweme: Aweme) {
            // Uses fragment.context rather than requireContext, so a detached fragment returns
            // quietly instead of throwing.
            val context = fragment.context ?: return
            // This is the first download URL. It is null when the video, its address or its URL
            // list is absent, or when the list is empty, and the null is still put as the extra.
            val url = aweme.video?.downloadAddr?.urlList?.firstOrNull()
            context.startActivity(Intent(context, VideoPlayActivity::class.java)
                .putExtra(VideoPlayActivity.EXTRA_VIDEO_URL, url)
                .putExtra(VideoPlayActivity.EXTRA_PRIMARY_TEXT, aweme.desc))
        }
    }
}
