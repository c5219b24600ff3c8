/*
 * Gson-mapped result of a promotion check: an optional order URL and a skip_style code, defaulting
 * to null and 0.
 */
package com.bytedance.android.livesdk.livecommerce.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ECPromotionCheckResponse(@SerializedName("order_url") val orderUrl: String? = null,
        @SerializedName("skip_style") val skip: Int = 0
        ) : BaseModel(), Serializable
