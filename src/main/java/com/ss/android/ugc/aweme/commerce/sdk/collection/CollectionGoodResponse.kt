/*
 * Gson-mapped response for the collected-goods list, adding the goods and a more-pages flag to the
 * base commerce response.
 */
package com.ss.android.ugc.aweme.commerce.sdk.collection

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.model.CommerceBaseResponse

/**
 * @Description: 收藏商品的响应
 */
class CollectionGoodResponse : CommerceBaseResponse() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @SerializedName("willing_list")
    var willingList: List<CollectionGood> = ArrayList()

    @SerializedName("has_more")
    var hasMore = false

    /**
     * True only when statusCode is 0 and at least one good came back, so a successful but empty
     * page gives false.
     */
    fun hasWillingGoods(): Boolean {
        val patch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 67484)
        if (patch.isSupported) return patch.result as Boolean
        return statusCode == 0 && willingList.isNotEmpty()
    }
}
