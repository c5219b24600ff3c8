package com.ss.android.ugc.aweme.commerce.sdk.media

object TimeFormatter {
    /** A video length in ms as "m:ss", e.g. 75_000 gives "1:15". */
    @JvmStatic
    fun formatDuration(durationMs: Int): String {
        val seconds = (durationMs.coerceAtLeast(0) + 500) / 1000
        return "%d:%02d".format(seconds / 60, seconds % 60)
    }
}
