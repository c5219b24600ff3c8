package com.ss.android.ugc.videoplayer.listener

/** Hears the player's events: a type and its value (0, 0 is a failure). */
interface PlayEventListener {
    fun onPlayEvent(type: Int, value: Int)
}
