package com.ss.android.ugc.aweme.music.media.model

/** A picked media file of the album: its path, its MIME type and, for a video, its length in ms. */
open class MediaModel @JvmOverloads constructor(
    @JvmField var filePath: String = "",
    @JvmField var mimeType: String? = null,
    @JvmField var duration: Long = 0L
)
