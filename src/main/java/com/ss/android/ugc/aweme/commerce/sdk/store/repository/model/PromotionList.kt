/*
 * Gson model of the promotion list response, holding promotions, store rows, sort columns, paging
 * info and a search hint. Every field is nullable, so a missing key leaves it null.
 */
package com.ss.android.ugc.aweme.commerce.sdk.store.repository.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.commerce.model.CommerceBaseResponse
import com.ss.android.ugc.aweme.commerce.service.models.Promotion
import java.io.Serializable

class PromotionList : CommerceBaseResponse(), Serializable {
    @SerializedName("promotions")
    val promotions: List<Promotion>? = null

    @SerializedName("rows")
    val rows: List<StoreRow>? = null

    @SerializedName("columns")
    val columns: List<SortOption>? = null

    /**
     * hasMore and count are nullable, so a missing key reads as null rather than false or 0.
     */
    @SerializedName("has_more")
    val hasMore: Boolean? = null

    @SerializedName("count")
    val count: Int? = null

    @SerializedName("search_hint")
    val searchHint: String? = null

}
