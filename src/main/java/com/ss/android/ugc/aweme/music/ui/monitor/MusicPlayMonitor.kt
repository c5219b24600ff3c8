/*
 * Records music preview timing as two separate events, "music_play_success" and
 * "music_play_failure". Both carry the duration, uri, play path and source; a failure also carries
 * its error code and description.
 */
package com.ss.android.ugc.aweme.music.ui.monitor

import com.ss.android.ugc.aweme.app.event.EventMapBuilder
import com.ss.android.ugc.aweme.common.EventLogger

/** Reports how music previews play: the time to the first sound, or the failure. */
object MusicPlayMonitor {
    @JvmStatic
    fun monitorPlaySuccess(elapse: Long, uri: String, playPath: String?, source: String?) {
        EventLogger.onEvent("music_play_success", EventMapBuilder.newBuilder().appendParam("duration", elapse)
            .appendParam("uri", uri).appendParam("play_path", playPath).appendParam("source", source).params)
    }

    @JvmStatic
    fun monitorPlayFailure(code: Int, elapse: Long, uri: String, playPath: String?, description: String?, source: String?) {
        // Unlike MusicPlayLogger, this has no music id and keeps the error code, so the same
        // failure can be counted by code.
        EventLogger.onEvent("music_play_failure", EventMapBuilder.newBuilder().appendParam("error_code", code)
            .appendParam("duration", elapse).appendParam("uri", uri).appendParam("play_path", playPath)
            .appendParam("error_desc", description).appendParam("source", source).params)
    }
}
