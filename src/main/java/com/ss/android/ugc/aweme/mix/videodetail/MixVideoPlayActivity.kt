package com.ss.android.ugc.aweme.mix.videodetail

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.feed.AwemeStatsHelper
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.main.page.AwemeChangeCallBack

/**
 * A video of a compilation in the player (its description stands for the video) with the
 * compilation bar under it, which opens the compilation's list; a video chosen there plays here.
 * Each video played is reported to the stats ([AwemeStatsHelper]).
 */
class MixVideoPlayActivity : AppCompatActivity() {
    lateinit var listPage: MixVideoPlayDetailPageFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mix_activity_video_play)
        val callback = AwemeChangeCallBack.fromActivity(this)
        val videoView = findViewById<TextView>(R.id.mix_play_video)
        // The video kept across a recreation was already counted by the earlier instance.
        var counted: Aweme? = if (savedInstanceState != null) callback.currentAweme else null
        callback.observe(this, Observer<Aweme> {
            videoView.text = it?.desc
            // Each video that plays here is counted as seen.
            if (it != null && it !== counted) AwemeStatsHelper.reportAwemeStats(it)
            counted = null
        })
        if (callback.currentAweme == null) {
            callback.onAwemeChange(intent.getSerializableExtra(EXTRA_AWEME) as Aweme?)
        }
        findViewById<TextView>(R.id.mix_play_bar).text = getString(R.string.mix_bar, intent.getStringExtra(MixVideoPlayDetailPageFragment.ARG_MIX_NAME))
        listPage = supportFragmentManager.findFragmentByTag(LIST_TAG) as MixVideoPlayDetailPageFragment?
            ?: MixVideoPlayDetailPageFragment().also {
                it.arguments = intent.extras
                supportFragmentManager.beginTransaction().add(it, LIST_TAG).commitNow()
            }
        findViewById<TextView>(R.id.mix_play_bar).setOnClickListener { listPage.showList() }
    }

    companion object {
        const val EXTRA_AWEME = "aweme"
        private const val LIST_TAG = "mix_list"
    }
}
