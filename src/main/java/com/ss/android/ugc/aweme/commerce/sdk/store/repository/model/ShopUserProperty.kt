/*
 * Gson model of the shop user property response: whether the shop guide is shown, its text and its
 * icon. Each of these is left null when its key is missing.
 */
package com.ss.android.ugc.aweme.commerce.sdk.store.repository.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.model.UrlModel
import com.ss.android.ugc.aweme.commerce.model.CommerceBaseResponse
import java.io.Serializable

/**
 * @desc 获取用户店铺信息
 */
class ShopUserProperty : CommerceBaseResponse(), Serializable {
    @SerializedName("shop_guide_display")
    val shopGuideDisplay: Boolean? = null

    @SerializedName("shop_guide_text")
    val shopGuideText: String? = null

    @SerializedName("shop_guide_icon")
    val shopGuideIcon: UrlModel? = null
}
