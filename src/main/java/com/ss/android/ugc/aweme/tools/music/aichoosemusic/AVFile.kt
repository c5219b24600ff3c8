package com.ss.android.ugc.aweme.tools.music.aichoosemusic

/** A picture of an image-list edit: its file and size. */
data class AVFile @JvmOverloads constructor(val path: String, val width: Int = 0, val height: Int = 0)
