package com.ss.android.ugc.videoplayer.listener

/** Hears how the playback goes: a state (4: rendering started) and the media's duration (ms). */
interface PlayProgressCallback {
    fun onProgress(state: Int, duration: Int)
}
