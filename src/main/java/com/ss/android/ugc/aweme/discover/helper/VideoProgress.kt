package com.ss.android.ugc.aweme.discover.helper

import com.ss.android.ugc.aweme.shortvideo.model.MusicModel

/** A downloaded track on its way to the recorder: the local file and its music. */
data class VideoProgress(
    @JvmField val musicPath: String?,
    @JvmField val musicModel: MusicModel?
)
