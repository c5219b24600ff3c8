package com.ss.android.ugc.aweme.shortvideo.report

import com.ss.android.ugc.aweme.common.EventLogger

/** Reports a creation-tool outcome (a code, the scene it came from, a message) as an event. */
object ShortVideoReporter {
    fun report(code: Int, scene: String, message: String) {
        EventLogger.onEventV3("shortvideo_report", mapOf("code" to code, "scene" to scene, "message" to message))
    }
}
