package com.ss.android.ugc.aweme.commerce.sdk.events

/** "enter_preview": A goods preview opened; status 1: the impression page, 0: the promotion page. Each field that is set goes out as text under its snake_case key. */
class PreviewEvent : BaseEvent("enter_preview") {

    var enterFrom: Any? = null
    var status: Any? = null

    override fun report() {
        appendAll(
            "enter_from" to enterFrom,
            "status" to status
        )
    }
}
