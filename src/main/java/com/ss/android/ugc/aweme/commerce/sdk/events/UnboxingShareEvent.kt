package com.ss.android.ugc.aweme.commerce.sdk.events

/** "unboxing_share": A shared unboxing video opened from the goods preview page. Each field that is set goes out as text under its snake_case key. */
class UnboxingShareEvent : BaseEvent("unboxing_share") {

    var pageName: Any? = null
    var aid: Any? = null
    var shareType: Any? = null

    override fun report() {
        appendAll(
            "page_name" to pageName,
            "aid" to aid,
            "share_type" to shareType
        )
    }
}
