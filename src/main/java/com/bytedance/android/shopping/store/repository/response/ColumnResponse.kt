/*
 * Gson-mapped column entry from the promotion-list response. sort and canReverse read default_sort
 * and can_reverse, start at 0 and false, and are read-only outside the class.
 */
package com.bytedance.android.shopping.store.repository.response

import com.bytedance.android.shopping.store.dto.BaseShopDto
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ColumnResponse : BaseShopDto(), Serializable {
    @SerializedName("id")
    val id: String = ""

    @SerializedName("name")
    val name: String = ""

    @SerializedName("default_sort")
    var sort = 0
        private set

    @SerializedName("can_reverse")
    var canReverse = false
        private set
}
