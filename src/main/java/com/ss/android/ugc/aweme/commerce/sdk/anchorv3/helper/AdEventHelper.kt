package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.helper

import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.model.Promotion
import com.ss.android.ugc.aweme.commerce.sdk.util.ButtonStatusHelper

/** What the ad events of a goods detail page add about its goods item. */
object AdEventHelper {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /** The goods item's product id and the state of its buy button. */
    @JvmStatic
    fun extraParams(promotion: Promotion): Map<String, Any?> = mapOf(
        "product_id" to (promotion.baseInfo?.productId ?: ""),
        "button_status" to ButtonStatusHelper.getButtonStatus(promotion).type
    )
}
