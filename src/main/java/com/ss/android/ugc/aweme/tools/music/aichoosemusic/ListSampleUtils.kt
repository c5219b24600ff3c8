package com.ss.android.ugc.aweme.tools.music.aichoosemusic

/** Picks evenly spread items of a list. */
object ListSampleUtils {
    /**
     * At most count items, spread evenly from the first to the last, in their order; a list no longer
     * than count is answered whole.
     */
    @JvmStatic
    fun <T> sample(list: List<T>, count: Int): List<T> {
        if (count <= 0) return emptyList()
        if (list.size <= count) return ArrayList(list)
        if (count == 1) return listOf(list[0])
        val result = ArrayList<T>(count)
        val step = (list.size - 1).toDouble() / (count - 1)
        for (i in 0 until count) {
            result.add(list[Math.round(i * step).toInt()])
        }
        return result
    }
}
