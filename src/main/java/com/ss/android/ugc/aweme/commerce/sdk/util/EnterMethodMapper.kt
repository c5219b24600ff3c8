/*
 * Translates an enter method into the source name sent with commerce events.
 */
package com.ss.android.ugc.aweme.commerce.sdk.util

object EnterMethodMapper {
    /**
     * Most "click_" values lose the prefix, but some are renamed, e.g. "click_related_product" ->
     * "full_screen_card". "ec_result" and "ec_recommend" pass through, and any other value, empty
     * included, gives "open_url".
     */
    fun mapEnterMethod(enterMethod: String): String {
        return when (enterMethod) {
            "click_search_result" -> "search_result"
            "click_transform_card" -> "transform_card"
            "click_collection_card" -> "collection_card"
            "click_classification_result" -> "classification_result"
            "click_track_card" -> "track_card"
            "click_pop_up_card" -> "pop_up_card"
            "click_message" -> "message"
            "click_live_commerce" -> "live_slide_card"
            "click_shopping_cart" -> "shopping_cart"
            "click_store_product" -> "store_page"
            "click_related_product" -> "full_screen_card"
            "click_video_tag" -> "video_cart_tag"
            "click_comment_tag" -> "comment_cart_tag"
            "ec_result" -> "ec_result"
            "ec_recommend" -> "ec_recommend"
            else -> "open_url"
        }
    }
}
