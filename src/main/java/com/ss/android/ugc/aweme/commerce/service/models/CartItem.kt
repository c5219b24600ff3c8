package com.ss.android.ugc.aweme.commerce.service.models

import java.io.Serializable

/**
 * A goods item as the buy and cart flows carry it: the activity and source it was bought through
 * (handed on with the order).
 */
class CartItem : Serializable {
    var promotionId: String? = null
    var productId: String? = null
    var title: String? = null
    var url: String? = null
    var activityId: String? = null
    var newSourceType: String? = null
    var newSourceId: String? = null
}
