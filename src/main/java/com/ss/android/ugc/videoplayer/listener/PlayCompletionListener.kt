package com.ss.android.ugc.videoplayer.listener

/** Hears the end of a playback. */
interface PlayCompletionListener {
    fun onCompletion()
}
