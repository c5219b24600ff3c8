/*
 * Runs the music ranking tab: it inflates the shared ranking layout, lets
 * RankingListMusicPresenter show the rows, and asks the repository for the music ranking with no
 * edition and the event type hot_music. The fragment is both the row listener and the play-request
 * listener. A row's play button reaches startPlay or onPlayEnded, and a tap on the row reaches
 * onItemClick. One HotSearchMusicPlayer serves all rows: it is stopped on pause, before the
 * recorder opens and when a row asks, and it is released in onDestroy.
 */
package com.ss.android.ugc.aweme.hotsearch.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.discover.model.HotSearchMusicItem
import com.ss.android.ugc.aweme.hotsearch.base.ItemActionListener
import com.ss.android.ugc.aweme.hotsearch.ranking.RankingListMusicPresenter
import com.ss.android.ugc.aweme.hotsearch.ranking.RankingListPresenter
import com.ss.android.ugc.aweme.hotsearch.utils.HotSearchMusicPlayer
import com.ss.android.ugc.aweme.music.model.Music
import com.ss.android.ugc.aweme.out.AVExternalServiceImpl
import com.ss.android.ugc.aweme.services.external.ui.RecordConfig

/**
 * The music ranking tab: a row's button plays the music's audition (one at a time, stopped when
 * the page goes), a row tapped opens the recorder with that music.
 */
class RankingListMusicFragment : BaseRankingListFragment<HotSearchMusicItem>(), ItemActionListener<Music>,
    HotSearchMusicPlayer.PlayRequestListener {
    val player = HotSearchMusicPlayer()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.hot_search_ranking_list, container, false)

    override fun createPresenter(rootView: View): RankingListPresenter<HotSearchMusicItem> =
        RankingListMusicPresenter(rootView, requireContext(), this)

    override fun loadData() {
        repository.loadHotSearchMusic(null, "hot_music")
    }

    override fun startPlay(hotSearchMusicItem: HotSearchMusicItem, playStateListener: HotSearchMusicPlayer.PlayStateListener, i: Int) {
        // The row passes itself as playStateListener, so the player's state changes redraw that
        // row's button.
        player.play(requireContext(), hotSearchMusicItem, playStateListener)
    }

    override fun onPlayEnded() {
        player.stop()
    }

    override fun onItemClick(item: Music, position: Int) {
        // A detached fragment has no activity, so the tap is dropped.
        val activity = activity ?: return
        // Stopping first keeps the audition from playing on while the recorder opens.
        player.stop()
        AVExternalServiceImpl.createIExternalServicebyMonsterPlugin(false).asyncService { service, _ ->
            service.uiService().recordService().startRecord(activity,
                RecordConfig.Builder().shootWay("hot_music_ranking").enterFrom("hot_search_music").build(),
                item.convertToMusicModel(), false)
        }
    }

    override fun onPause() {
        super.onPause()
        player.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        player.release()
    }
}
