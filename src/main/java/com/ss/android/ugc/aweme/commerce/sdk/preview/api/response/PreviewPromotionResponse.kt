package com.ss.android.ugc.aweme.commerce.sdk.preview.api.response

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.commerce.model.CommerceBaseResponse
import com.ss.android.ugc.aweme.commerce.service.models.PromotionItem

/** The goods items of the preview page; a failure carries status_msg. */
class PreviewPromotionResponse : CommerceBaseResponse() {
    @SerializedName("promotions")
    var promotions: List<PromotionItem>? = null
}
