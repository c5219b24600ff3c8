/*
 * Maps sort-type codes "0" to "3" to sort parameter names; when a PatchProxy result is supported,
 * that result is returned instead.
 */
package com.ss.android.ugc.aweme.commerce.sdk.c

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object SortTypeHelper {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 排序类型 转成 排序参数
     */
    fun toSortParam(
        sortType: String?
    ): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(sortType), this, changeQuickRedirect, false, 67566)
        if (result.isSupported) {
            return result.result as String
        }
        // Example: "3" gives "price"; null or "4" gives an empty string.
        return when (sortType) {
            "0" -> "general_sort"
            "1" -> "salesvolume"
            "2" -> "new_product"
            "3" -> "price"
            else -> ""
        }
    }
}
