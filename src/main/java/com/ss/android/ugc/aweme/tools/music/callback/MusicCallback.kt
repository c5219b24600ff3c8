package com.ss.android.ugc.aweme.tools.music.callback

import com.ss.android.ugc.aweme.shortvideo.model.MusicModel

/** Hears a music fetched by id: the music (null when none came) and whether it was set on the holder. */
interface MusicCallback {
    fun onMusicFetched(music: MusicModel?, needSetMusic: Boolean)
}
