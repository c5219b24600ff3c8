/*
 * Gson fills this commodity list response; absent keys keep the empty-list and false defaults, but
 * an explicit JSON null can still land in these non-null fields.
 */
package com.ss.android.ugc.aweme.commerce.sdk.seeding.commodities.response

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.commerce.model.CommerceBaseResponse
import com.ss.android.ugc.aweme.commerce.service.models.Promotion

class AnchorCommodityResponse : CommerceBaseResponse() {

    @JvmField
    @SerializedName("promotions")
    var promotions: MutableList<Promotion> = mutableListOf()

    @JvmField
    @SerializedName("has_more")
    var hasMore: Boolean = false
}
