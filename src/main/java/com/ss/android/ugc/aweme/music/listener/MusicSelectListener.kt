package com.ss.android.ugc.aweme.music.listener

/** Hears that the music at an index of a list was picked. */
interface MusicSelectListener {
    fun onSelected(index: Int)
}
