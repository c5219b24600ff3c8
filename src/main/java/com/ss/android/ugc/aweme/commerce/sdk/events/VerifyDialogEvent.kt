package com.ss.android.ugc.aweme.commerce.sdk.events

/** "law_verify_dialog": The law verification dialog was shown, confirmed or cancelled (eventName). Each field that is set goes out as text under its snake_case key. */
class VerifyDialogEvent : BaseEvent("law_verify_dialog") {

    var eventName: Any? = null

    override fun buildParams() {
        appendAll(
            "event_name" to eventName
        )
    }
}
