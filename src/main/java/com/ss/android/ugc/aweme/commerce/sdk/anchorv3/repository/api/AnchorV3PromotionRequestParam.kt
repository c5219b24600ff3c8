/*
 * Describes the request parameters for fetching anchor promotions; Gson maps each property to the
 * snake_case key in its SerializedName, and the class implements Serializable.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.api

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import java.io.Serializable

/**
 * Three ids have no default, so every constructor call must supply them; the rest may be omitted.
 */
data class AnchorV3PromotionRequestParam(
        @SerializedName("promotion_ids") var promotionIds: List<String>? = null,
        @SerializedName("item_id") var itemId: String? = null,
        @SerializedName("sec_author_id") var secAuthorId: String,
        @SerializedName("meta_param") var metaParam: String? = null,
        @SerializedName("enter_from") var enterFrom: String = "",
        @SerializedName("luban_param") var lubanParam: LubanParam? = null,
        @SerializedName("user_id") var userId: String,
        @SerializedName("sec_user_id") var secUserId: String) : Serializable {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
