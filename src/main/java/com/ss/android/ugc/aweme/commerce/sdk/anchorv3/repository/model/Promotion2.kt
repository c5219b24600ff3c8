package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.api.BaseResponse

/**
 * The answer of the promotion pack request: the goods items asked for. It is cached by request;
 * lastUpdateTime (SystemClock.elapsedRealtime, set when it arrives) tells how old it is.
 */
class Promotion2 : BaseResponse() {

    @SerializedName("promotions")
    var promotions: List<Promotion>? = null

    @Transient
    var lastUpdateTime: Long = 0L

    /** A success answer that holds at least one goods item. */
    fun isValid(): Boolean = status_code == 0 && !promotions.isNullOrEmpty()
}
