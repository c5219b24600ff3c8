/*
 * Runnable passing event (0, 0) to the manager's event listener, if set.
 */
package com.ss.android.ugc.videoplayer

internal class ErrorNotifier(private val manager: VideoPlaybackManager): Runnable {

    override fun run() {
        manager.eventListener?.onPlayEvent(0, 0)
    }
}
