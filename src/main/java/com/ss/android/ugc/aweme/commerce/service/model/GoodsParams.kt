package com.ss.android.ugc.aweme.commerce.service.model

import java.io.Serializable

/** The goods item being opened and where the open came from. */
class GoodsParams : Serializable {
    var commodityId: String? = null
    var promotionSource: String? = null
    var sourceType: String? = null
    var promotionId: String? = null
    var carrierType: String? = null
}
