/*
 * Gson-mapped shop-guide response whose display flag, icon and text are nullable and read-only
 * outside the class. A missing JSON key leaves null, so callers must supply their own defaults.
 */
package com.bytedance.android.shopping.store.repository.response

import com.bytedance.android.ec.host.api.model.ECUrlModel
import com.bytedance.android.shopping.store.dto.BaseShopDto
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 店铺引导信息
 */
class ShopGuideResponse : BaseShopDto(), Serializable {
    @SerializedName("shop_guide_display")
    var shopGuideDisplay: Boolean? = null
        private set
    @SerializedName("shop_guide_icon")
    var shopGuideIcon: ECUrlModel? = null
        private set
    @SerializedName("shop_guide_text")
    var shopGuideText: String? = null
        private set

}
