/*
 * Gson response model for a promotion search. It adds the promotions, columns, a count and a
 * search hint to the base commerce response fields, and each starts out empty or zero before
 * parsing.
 */
package com.ss.android.ugc.aweme.commerce.sdk.countdown

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.commerce.model.CommerceBaseResponse
import com.ss.android.ugc.aweme.commerce.service.models.Promotion

class SearchResult: CommerceBaseResponse() {
    @SerializedName("promotions")
    @JvmField
    var promotions: List<Promotion> = ArrayList()

    @SerializedName("columns")
    @JvmField
    var columns: List<Any> = emptyList()

    @SerializedName("count")
    @JvmField
    var count: Int = 0

    @SerializedName("search_hint")
    @JvmField
    var searchHint: String = ""
}
