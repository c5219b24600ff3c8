/*
 * Gson-mapped shop response DTO that adds an optional hint object, read from the JSON "hint" key.
 */
package com.bytedance.android.shopping.hint

import com.bytedance.android.shopping.store.dto.BaseShopDto
import com.google.gson.annotations.SerializedName

class HintDto : BaseShopDto() {

    @JvmField
    @SerializedName("hint")
    var hint: AssistantInfo? = null

}
