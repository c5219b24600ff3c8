package com.ss.android.ugc.aweme.tools.music.converter

import com.ss.android.ugc.aweme.shortvideo.AVMusic
import com.ss.android.ugc.aweme.shortvideo.model.MusicModel

/** The music of the music pages as the creation tools carry it. */
class AVMusicConverter {
    fun convert(model: MusicModel): AVMusic {
        val music = AVMusic()
        music.musicId = model.musicId
        return music
    }
}
