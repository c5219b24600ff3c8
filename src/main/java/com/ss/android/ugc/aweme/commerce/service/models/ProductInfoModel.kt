package com.ss.android.ugc.aweme.commerce.service.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** What the preview page knows of a goods item's price: its seckill, with the SKUs' price range. */
class ProductInfoModel : Serializable {
    @SerializedName("seckill_info")
    var seckillInfo: CommerceItemModel.SecKillInfo? = null
}
