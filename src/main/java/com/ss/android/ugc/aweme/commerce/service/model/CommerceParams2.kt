package com.ss.android.ugc.aweme.commerce.service.model

import java.io.Serializable

/**
 * A third-party goods item to open: its type (promotion source), id and the three ways to open it
 * (web page, mini program, the seller's app), with the tracking data of the open. The product
 * router (CommerceRouter, where this class is named ThirdPartyParams) reads the same values under
 * its own names.
 */
class CommerceParams2(
    var promotionSource: Long,
    var commodityId: String?,
    var h5Url: String? = null,
    var smallAppUrl: String? = null,
    var openAppUrl: String? = null,
    var commerceParams: CommerceParams? = null,
    var goodsParams: GoodsParams? = null
) : Serializable {

    /** The goods item's platform type: its promotion source. */
    val commodityType: Long
        get() = promotionSource

    val itemId: String?
        get() = commodityId

    /** The item's web page. */
    val url: String?
        get() = h5Url

    val miniAppSchema: String?
        get() = smallAppUrl

    /** The seller's app page of the item (a Tmall or Pinduoduo shop). */
    val shopUrl: String?
        get() = openAppUrl

    /** The video the item was opened from, handed to the partner app's open for the return entry. */
    val taobaoParams: CommerceParams?
        get() = commerceParams
}
