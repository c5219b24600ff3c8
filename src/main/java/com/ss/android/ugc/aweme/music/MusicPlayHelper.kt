package com.ss.android.ugc.aweme.music

import android.content.Context

/**
 * How a page previews music: whether it loops, plays on pick and stops on leave, the page it is
 * (for the events) and its mode (0 preview, 1 editor).
 */
class MusicPlayHelper(
    val context: Context,
    val loop: Boolean,
    val playOnSelect: Boolean,
    val stopOnLeave: Boolean,
    val enterFrom: String
) {
    @JvmField
    var mode: Int = 0
}
