package com.ss.android.ugc.aweme.tools.music.aichoosemusic

/** Trims an image-list edit's pictures to what the music suggestion looks at. */
object ImageListUtils {
    /** The pictures with a file path, at most limit of them spread evenly over the list. */
    @JvmStatic
    fun handleList(list: MutableList<AVFile>, limit: Int): List<AVFile> {
        list.removeAll { it.path.isEmpty() }
        return ListSampleUtils.sample(list, limit)
    }
}
