package com.ss.android.ugc.aweme.poi.rate.ui

import java.io.Serializable

/**
 * The order a rating dialog rates: the place (id, name, position, type) and the order, product and
 * coupon it was bought with. Any of them may be missing.
 */
class PoiRateParams(
    var poiId: String? = null,
    var poiName: String? = null,
    var poiLat: String? = null,
    var poiLng: String? = null,
    var poiType: Int? = null,
    var orderId: String? = null,
    var spuId: String? = null,
    var couponId: String? = null
) : Serializable
