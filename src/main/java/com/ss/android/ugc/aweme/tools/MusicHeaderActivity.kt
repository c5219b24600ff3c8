package com.ss.android.ugc.aweme.tools

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.music.presenter.MusicPresenter
import com.ss.android.ugc.aweme.music.ui.MusicDetailHeader

/**
 * The head of a single song's page (MusicDetailHeader) for the music of [EXTRA_MUSIC_ID]: its cover,
 * title and, for an original sound, its author; a music the server lacks says so.
 */
class MusicHeaderActivity : AppCompatActivity() {
    lateinit var header: MusicDetailHeader
    private lateinit var presenter: MusicPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tools_music_detail_host)
        val root = findViewById<View>(android.R.id.content)
        header = MusicDetailHeader(this)
        header.attachTo(root)
        presenter = MusicPresenter { music ->
            val title = findViewById<TextView>(R.id.music_detail_title)
            if (music == null) {
                title.setText(R.string.music_detail_missing)
                return@MusicPresenter
            }
            title.text = music.musicName
            header.bindMusic(music)
            header.bindOriginMusic(music, this)
        }
        header.bindPresenter(presenter)
        presenter.load(intent.getStringExtra(EXTRA_MUSIC_ID) ?: "")
    }

    override fun onDestroy() {
        presenter.unbind()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_MUSIC_ID = "music_id"
    }
}
