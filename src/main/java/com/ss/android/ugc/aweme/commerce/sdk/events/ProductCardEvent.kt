package com.ss.android.ugc.aweme.commerce.sdk.events

/** "full_screen_card_click": The full-screen goods card of an ad video was tapped. Each field that is set goes out as text under its snake_case key. */
class ProductCardEvent : BaseEvent("full_screen_card_click") {

    var userId: Any? = null
    var currentUserId: Any? = null
    var awemeId: Any? = null
    var promotionId: Any? = null
    var enterFrom: Any? = null
    var metaParam: Any? = null

    override fun buildParams() {
        appendAll(
            "user_id" to userId,
            "current_user_id" to currentUserId,
            "aweme_id" to awemeId,
            "promotion_id" to promotionId,
            "enter_from" to enterFrom,
            "meta_param" to metaParam
        )
    }
}
