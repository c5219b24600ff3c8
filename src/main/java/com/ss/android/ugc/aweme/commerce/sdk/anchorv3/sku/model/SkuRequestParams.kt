/*
 * Carries the inputs of one SKU request as a Serializable value. The constructor takes a mix of
 * snake_case and camelCase parameters and copies each into a read-only camelCase property.
 * PromotionSkuRepository reads promotionId and productId from it, and LubanSkuRepository reads
 * productId and pageId.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.model

import com.ss.android.ugc.aweme.commerce.sdk.util.BoltParam
import com.ss.android.ugc.aweme.commerce.service.models.AdLogExtra
import java.io.Serializable

class SkuRequestParams(
    promotionId: String?,
    productId: String?,
    promotionSource: Int?,
    price: Long?,
    resumedTime: Long,
    pageSource: String,

    author_id: String? = null,
    group_id: String? = null,
    follow_status: Int? = null,
    source_page: String? = null,
    source_method: String? = null,
    enter_method: String? = null,
    entrance_info: String? = null,
    ad_log_extra: AdLogExtra? = null,

    boltParam: BoltParam? = null,

    isLuban: Boolean = false,
    pageId: String? = "",
    marqueePV: String = "",
    pageType: String = "") : Serializable {


    val promotionId = promotionId
    val productId = productId
    val promotionSource = promotionSource
    val price = price
    /**
     * The parameter resumedTime is stored under the name resumeTime.
     */
    val resumeTime = resumedTime
    val pageSource = pageSource

    val authorId = author_id
    val groupId = group_id
    val followStatus = follow_status
    val sourcePage = source_page
    val sourceMethod = source_method
    val enterMethod = enter_method
    val entranceInfo = entrance_info
    val adLogExtra = ad_log_extra


    val boltParam = boltParam

    val isLuban = isLuban
    /**
     * Defaults to an empty string, but callers may still pass null; LubanSkuRepository turns null
     * into an empty string before the request.
     */
    val pageId = pageId
    val marqueePV = marqueePV
    val pageType = pageType

}
