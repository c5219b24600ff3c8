package com.bytedance.android.shopping.store.repository.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One row (tab) of a shop: its id, name, item count and whether the answer holds its items. */
class ShopRowResponse : Serializable {
    @SerializedName("id")
    var id: Int? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("number")
    var number: Long? = null

    @SerializedName("with_data")
    var withData: Boolean? = null
}
