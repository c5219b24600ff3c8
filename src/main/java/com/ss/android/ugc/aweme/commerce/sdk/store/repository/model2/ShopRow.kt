/*
 * Serializable shop row model. The custom name setter only assigns the field, so name works like a
 * plain non-null property.
 */
package com.ss.android.ugc.aweme.commerce.sdk.store.repository.model2

import java.io.Serializable

/**
 * 店铺行实体
 */
class ShopRow: Serializable {
    var id: Int? = null         // 该行的ID
    var name: String = ""       // 该行要显示的名称
        set(value) {
            field = value
        }

    var number: Long = 0       // 该行要显示的数值
    var withData: Boolean = false   // 是否带数据
}
