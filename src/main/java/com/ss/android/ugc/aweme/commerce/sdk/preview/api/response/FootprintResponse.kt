package com.ss.android.ugc.aweme.commerce.sdk.preview.api.response

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.model.UrlModel
import com.ss.android.ugc.aweme.commerce.model.CommerceBaseResponse

/** The goods the viewer looked at last, newest first. */
class FootprintResponse : CommerceBaseResponse() {
    @SerializedName("promotions")
    var promotions: List<FootprintPromotion>? = null

    class FootprintPromotion {
        @SerializedName("promotion_id")
        var promotionId: String? = null

        @SerializedName("title")
        var title: String? = null

        /** In fen. */
        @SerializedName("price")
        var price: Long = 0

        @SerializedName("image")
        var image: UrlModel? = null

        /** Where a tap on it leads (the goods page's schema). */
        @SerializedName("detail_url")
        var detailUrl: String? = null
    }
}
