package com.ss.android.ugc.aweme.tools.music.aichoosemusic

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.music.model.Music
import com.ss.android.ugc.aweme.shortvideo.model.MusicModel

/**
 * The edit page picker's "suggested for your video" strip: the music AIChooseMusicManager fetched
 * for the edit, one row each (hidden while there is none). A tapped row is chosen (marked) and goes
 * to the listener and to onPick; cancelSelection unmarks it.
 */
class AiChooseMusicPanel(
    private val container: LinearLayout,
    private val listener: Listener?,
    private val onPick: (MusicModel) -> Unit
) : AIChooseMusicManager.SuggestListener {
    /** Hears the suggested music the user chose. */
    interface Listener {
        fun onMusicChosen(music: MusicModel) {
        }
    }

    private var musics: List<MusicModel> = emptyList()
    private var selected = -1

    init {
        AIChooseMusicManager.suggestListener = this
        onSuggestMusic(AIChooseMusicManager.getSuggestMusicList()?.musicList ?: emptyList())
    }

    override fun onSuggestMusic(musics: List<Music>) {
        this.musics = musics.map { it.convertToMusicModel() }
        selected = -1
        bind()
    }

    fun getMusics(): List<MusicModel> = musics

    /** No suggested music stays chosen. */
    fun cancelSelection() {
        selected = -1
        bind()
    }

    /** Stops hearing the manager (the picker is gone). */
    fun release() {
        if (AIChooseMusicManager.suggestListener === this) AIChooseMusicManager.suggestListener = null
    }

    private fun bind() {
        val rows = container.findViewById<ViewGroup>(R.id.tools_ai_music_rows)
        rows.removeAllViews()
        container.visibility = if (musics.isEmpty()) View.GONE else View.VISIBLE
        musics.forEachIndexed { index, model ->
            val row = LayoutInflater.from(container.context).inflate(R.layout.tools_picker_music_item, rows, false)
            row.findViewById<TextView>(R.id.tools_picker_music_title).text = model.music?.musicName ?: model.musicId
            row.findViewById<TextView>(R.id.tools_picker_music_author).text = model.music?.authorName ?: ""
            row.findViewById<TextView>(R.id.tools_picker_music_state).setText(
                if (index == selected) R.string.tools_picker_music_chosen else R.string.tools_picker_music_idle
            )
            row.isSelected = index == selected
            row.setBackgroundResource(if (index == selected) R.color.tools_picker_selected else android.R.color.transparent)
            row.setOnClickListener {
                selected = index
                bind()
                listener?.onMusicChosen(model)
                onPick(model)
            }
            rows.addView(row)
        }
    }
}
