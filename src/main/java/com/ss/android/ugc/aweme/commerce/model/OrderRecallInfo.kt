/*
 * A Serializable Gson model for order recall data. If the card duration, reason or share-recommend
 * flag is absent, it keeps its default of 0, an empty string or false.
 */
package com.ss.android.ugc.aweme.commerce.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class OrderRecallInfo : Serializable {

    @SerializedName("card_predict_duration")
    var cardPredictDuration: Int = 0

    @SerializedName("recall_reason")
    var recallReason: String = ""

    @SerializedName("order_share_recommend")
    var isOrderShareRecommend: Boolean = false
}
