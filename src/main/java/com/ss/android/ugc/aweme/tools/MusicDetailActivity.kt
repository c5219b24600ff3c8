package com.ss.android.ugc.aweme.tools

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.ss.android.ugc.aweme.music.ui.MusicDetailFragment

/**
 * The single-song page (MusicDetailFragment) for the music whose id is the extra
 * [MusicDetailFragment.ARG_ID]; the route "aweme://music/detail/" opens it, the other extras go to
 * the page as its arguments.
 */
class MusicDetailActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = android.view.View.generateViewId() }
        setContentView(container)
        if (savedInstanceState == null) {
            val fragment = MusicDetailFragment()
            fragment.arguments = intent.extras ?: Bundle()
            supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()
        }
    }
}
