/*
 * Shows one week of the video ranking under a header whose picker lists earlier weeks.
 * dataCenter() registers two observers before the base class binds the presenter and sends the
 * first request. The hot_search_picker observer fills the picker with labelled editions once, and
 * the rank_header_cover observer sets the header's cover. Choosing an edition sets editionNo and
 * calls reload, so loadData sends the weekly request for that number. The editions list lives on
 * the fragment, so a recreated view gets its picker items back in onViewCreated.
 */
package com.ss.android.ugc.aweme.hotsearch.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.arch.DataBundle
import com.ss.android.ugc.aweme.arch.widgets.base.DataCenter
import com.ss.android.ugc.aweme.base.model.UrlModel
import com.ss.android.ugc.aweme.discover.model.HotVideoItem
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.hotsearch.base.ItemActionListener
import com.ss.android.ugc.aweme.hotsearch.model.DataParams
import com.ss.android.ugc.aweme.hotsearch.ranking.RankingListPresenter
import com.ss.android.ugc.aweme.hotsearch.ranking.SingleVideoRankingPresenter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The weekly video ranking: the newest week first, earlier weeks from the picker; a video tapped plays. */
class SingleVideoRankingFragment : BaseSingleRankingListFragment<HotVideoItem>(), ItemActionListener<Aweme> {
    /**
     * Kept across view recreation; stays empty until the first weekly answer that carries
     * editions.
     */
    private var editions: List<DataParams> = emptyList()
    /** The week shown; 0: the newest. */
    var editionNo = 0
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.hot_search_single_ranking, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        header?.setTitle(R.string.hot_search_weekly_title)
        // Runs after the header exists, because BaseSingleRankingListFragment builds the header
        // before calling the base onViewCreated.
        if (editions.isNotEmpty()) header?.setPickerItems(editions.map { label(it) })
    }

    override fun createPresenter(rootView: View): RankingListPresenter<HotVideoItem> =
        SingleVideoRankingPresenter(rootView, requireContext(), this)

    override fun dataCenter(): DataCenter = super.dataCenter().also { dataCenter ->
        dataCenter.observe("hot_search_picker") { event ->
            @Suppress("UNCHECKED_CAST")
            val list = (event.data as DataBundle<*>).get("editions") as List<DataParams>
            // the editions are given once: a later answer must not take the picker back to the newest
            if (editions.isEmpty() && list.isNotEmpty()) {
                editions = list
                header?.setPickerItems(list.map { label(it) })
            }
        }
        dataCenter.observe("rank_header_cover") { event -> header?.setCoverImage(event.data as UrlModel) }
    }

    override fun loadData() {
        repository.loadWeeklyList(editionNo)
    }

    override fun getDefaultLabel(): String = getString(R.string.hot_search_latest_edition)

    override fun onPickerItemSelected(index: Int) {
        val edition = editions.getOrNull(index) ?: return
        // Example: with editions numbered 12, 11 and 10, index 1 loads 11, but index 0 loads 0
        // rather than 12, which is the request for the newest week.
        val chosen = if (index == 0) 0 else edition.editionNo
        // Picking the edition already shown sends no request.
        if (chosen != editionNo) {
            editionNo = chosen
            reload()
        }
    }

    override fun onItemClick(item: Aweme, position: Int) {
        RankingListVideoFragment.playVideo(this, item)
    }

    private fun label(edition: DataParams): String {
        val format = SimpleDateFormat("MMM d", Locale.US)
        return getString(R.string.hot_search_edition, edition.editionNo,
            format.format(Date(edition.startTime * 1000)), format.format(Date(edition.endTime * 1000)))
    }
}
