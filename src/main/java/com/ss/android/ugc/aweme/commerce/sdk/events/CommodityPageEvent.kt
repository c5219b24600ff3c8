package com.ss.android.ugc.aweme.commerce.sdk.events

/** "show_commodity_page_video": a video of the goods item was shown on its preview page. */
class CommodityPageEvent : BaseEvent("show_commodity_page_video") {
    var pageType: String? = null
    var aid: String? = null
    var recallType: String? = null

    override fun report() {
        appendAll(
            "page_type" to pageType,
            "group_id" to aid,
            "recall_type" to recallType
        )
    }
}
