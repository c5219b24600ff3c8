package com.ss.android.ugc.aweme.commerce.service.model

import com.ss.android.ugc.aweme.commerce.service.models.AdLogExtra
import java.io.Serializable

/** The goods item being opened and where the open came from. */
class GoodsParams : Serializable {
    var commodityId: String? = null
    var promotionSource: String? = null
    var sourceType: String? = null
    var promotionId: String? = null
    var carrierType: String? = null

    /** Author and video the item was opened from. */
    var ownerId: String? = null
    var awemeId: String? = null

    /** How the open started (the page's enter_from). */
    var openType: String? = null

    /** When set, the open is not logged as an ad conversion. */
    var skipLog: Boolean = false

    /** The ad the item was opened from, if any. */
    var adExtra: AdLogExtra? = null

    /** The promotion id, as the product pages name it. */
    var productPromotionId: String?
        get() = promotionId
        set(value) {
            promotionId = value
        }

    /** The promotion source, as the product pages name it. */
    var productPromotionSource: String?
        get() = promotionSource
        set(value) {
            promotionSource = value
        }
}
