package com.ss.android.ugc.aweme.ar

import com.ss.android.ugc.aweme.app.event.EventMapBuilder
import com.ss.android.ugc.aweme.common.EventLogger

/** The event that an AR effect started: what started it (label) and with which value. */
class ArEvent {
    @JvmField
    var label: String? = null

    @JvmField
    var value: String? = null

    fun post() {
        EventLogger.onEvent("ar_start", EventMapBuilder.newBuilder().appendParam("label", label).appendParam("value", value).params)
    }
}
