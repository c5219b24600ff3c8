/*
 * onCreate adds the headless play fragment once, wires the views, then requests the album's
 * episode panel. Each of the answer's episodes becomes a row in the episode widget. The widget's
 * selection callback is the one place that changes the title, the seek bar and the pay tip. The
 * first episode is selected as soon as the list arrives. The request's Disposable is held in panel
 * and disposed in onDestroy.
 */
package com.ss.android.ugc.aweme.longvideov3

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.longvideov3.api.LongVideoApi
import com.ss.android.ugc.aweme.longvideov3.model.LongAweme
import com.ss.android.ugc.aweme.longvideov3.view.EpisodeRef
import com.ss.android.ugc.aweme.longvideov3.view.LongVideoCollectViewHolder
import com.ss.android.ugc.aweme.longvideov3.view.VideoPlaySeekBar
import com.ss.android.ugc.aweme.longvideov3.widget.PilotEndPaymentTipWidget
import com.ss.android.ugc.aweme.longvideov3.widget.SimpleSelectEpisodeWidget
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * A series (album) in the long-video player: the episode playing (its title and progress bar), the
 * series' collect button and its episodes; a paid episode shows the tip that the free ones end there.
 * Video playback itself is the player's.
 */
class LongVideoActivityV3 : AppCompatActivity() {
    lateinit var episodeWidget: SimpleSelectEpisodeWidget
    lateinit var seekBar: VideoPlaySeekBar
    lateinit var payTip: PilotEndPaymentTipWidget
    lateinit var collect: LongVideoCollectViewHolder
    private var panel: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.long_video_activity_v3)
        PreDrawDispatcher.dispatchPreDraw(this)
        // The fragment is looked up by tag: after a re-creation the restored fragment is found, so
        // a second one is not added.
        if (supportFragmentManager.findFragmentByTag(PLAY_TAG) == null) {
            supportFragmentManager.beginTransaction().add(LongVideoPlayFragmentV3(), PLAY_TAG).commitNow()
        }
        val title = findViewById<TextView>(R.id.long_video_title)
        seekBar = findViewById(R.id.long_video_seek_bar)
        payTip = findViewById(R.id.long_video_pay_tip)
        collect = LongVideoCollectViewHolder(findViewById(R.id.long_video_collect))
        episodeWidget = findViewById(R.id.long_video_episodes)
        // Runs on every select call, including the first one after loading. ref.position indexes
        // episodes, so it must refer to the list bound last.
        episodeWidget.onEpisodeSelected = { ref: EpisodeRef ->
            val episode: LongAweme = episodeWidget.episodes[ref.position]
            title.text = getString(R.string.long_video_episode, episode.seq, episode.title)
            seekBar.setDuration(episode.duration)
            payTip.visibility = if (episode.free) View.GONE else View.VISIBLE
        }
        // The request runs on the io scheduler and its answer is handled on the main thread, where
        // the views may be touched.
        panel = LongVideoApi.api.getPanel(intent.getStringExtra(EXTRA_ALBUM_ID), 0, 50)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.status_code != 0) { title.setText(R.string.long_video_load_failed); return@subscribe }
                // A null list counts as empty: the widget shows no rows, nothing is selected, and
                // the title, seek bar and tip stay as they are.
                val episodes = response.awemeList ?: emptyList()
                episodeWidget.bind(episodes)
                // A missing episode id becomes the empty string. Position 0 is what the selection
                // callback uses to find the episode.
                if (episodes.isNotEmpty()) episodeWidget.select(EpisodeRef(episodes[0].episodeId ?: "", 0))
            }, { title.setText(R.string.long_video_load_failed) })
    }

    /** The window as the player wants it before the first frame: dark and kept on. */
    fun prepareWindow() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.decorView.setBackgroundColor(Color.BLACK)
    }

    override fun onDestroy() {
        // Disposing drops an answer that arrives after the page is gone, so its handlers do not
        // touch destroyed views.
        panel?.dispose()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_ALBUM_ID = "album_id"
        private const val PLAY_TAG = "play"
    }
}
