package com.ss.android.ugc.aweme.commerce.service.model

import java.io.Serializable

/**
 * A third-party goods item to open: its type (promotion source), id and the three ways to open it
 * (web page, mini program, the seller's app), with the tracking data of the open.
 */
class CommerceParams2(
    var promotionSource: Long,
    var commodityId: String?,
    var h5Url: String?,
    var smallAppUrl: String?,
    var openAppUrl: String?,
    var commerceParams: CommerceParams?,
    var goodsParams: GoodsParams?
) : Serializable
