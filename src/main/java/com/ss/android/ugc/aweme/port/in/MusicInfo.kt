package com.ss.android.ugc.aweme.port.`in`

import com.ss.android.ugc.aweme.shortvideo.model.MusicModel

/** The music the edit page offers: the recommended music, in the server's order. */
class MusicInfo(@JvmField val musics: List<MusicModel>)
