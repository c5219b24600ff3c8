/*
 * Reports the outcome of each music preview as a "music_play_result" v3 event, keyed by music id
 * and uri. A single shared instance is exposed through the companion, and the private constructor
 * prevents creating others.
 */
package com.ss.android.ugc.aweme.music.ui.monitor

import com.ss.android.ugc.aweme.app.event.EventMapBuilder
import com.ss.android.ugc.aweme.common.EventLogger

/** Logs each music preview's outcome by music. */
class MusicPlayLogger private constructor() {
    /**
     * A success carries the status "success" and the elapsed time as "duration".
     */
    fun logPlaySuccess(musicId: String, uri: String, playPath: String?, elapse: Long) {
        EventLogger.onEventV3("music_play_result", EventMapBuilder.newBuilder().appendParam("music_id", musicId)
            .appendParam("uri", uri).appendParam("play_path", playPath).appendParam("status", "success")
            .appendParam("duration", elapse).params)
    }

    /**
     * A failure carries the status "fail" and the error description instead of a duration, so the
     * two outcomes share one event name and differ by status.
     */
    fun logPlayFailure(musicId: String, uri: String, playPath: String?, description: String?) {
        EventLogger.onEventV3("music_play_result", EventMapBuilder.newBuilder().appendParam("music_id", musicId)
            .appendParam("uri", uri).appendParam("play_path", playPath).appendParam("status", "fail")
            .appendParam("error_desc", description).params)
    }

    companion object {
        @JvmStatic
        val instance = MusicPlayLogger()
    }
}
