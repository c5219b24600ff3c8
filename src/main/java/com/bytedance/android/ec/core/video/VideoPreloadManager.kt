package com.bytedance.android.ec.core.video

import android.content.Context
import android.view.ViewGroup
import io.reactivex.Observable

/**
 * The shop's video preloading and autoplay. The video engine is outside this app, so this plain
 * replacement plays nothing: tryPlay answers false and each session only remembers its videos.
 */
object VideoPreloadManager {
    private val service = VideoService()

    val videoService: VideoService
        @JvmName("videoService") get() = service

    @JvmStatic
    fun getVideoService(): VideoService = service

    /** A video id the player could take: not empty and not "0". */
    @JvmStatic
    fun isValidVideo(videoId: String?): Boolean = !videoId.isNullOrEmpty() && videoId != "0"

    class VideoService {
        private val sessions = HashMap<String, MutableSet<String>>()

        /** Looks the videos up for playing; true when there is any video to update. */
        fun fetchVideoData(videoIds: List<String>): Observable<Boolean> =
            Observable.just(videoIds.any { isValidVideo(it) })

        /** Starts the video in container; false when it cannot play (always, with no engine). */
        fun tryPlay(
            context: Context,
            videoId: String,
            sessionId: String,
            container: ViewGroup?,
            onStateChanged: (Int) -> Unit,
            onComplete: () -> Unit
        ): Boolean {
            synchronized(sessions) { sessions.getOrPut(sessionId) { HashSet() }.add(videoId) }
            return false
        }

        fun pause(sessionId: String) {
        }

        fun release(sessionId: String) {
            synchronized(sessions) { sessions.remove(sessionId) }
        }
    }
}
