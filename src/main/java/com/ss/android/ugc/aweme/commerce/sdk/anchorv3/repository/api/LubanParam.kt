/*
 * Carries the product and page ids nested under luban_param in the promotion request, serialized
 * by Gson under the keys product_id and page_id.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.api

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import java.io.Serializable

data class LubanParam(@SerializedName("product_id") var productId: String = "",
                      @SerializedName("page_id") var pageId: String = "") : Serializable {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
