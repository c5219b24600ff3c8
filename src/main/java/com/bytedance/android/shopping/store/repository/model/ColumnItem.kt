/*
 * Serializable column entry holding an id, a name, a sort value, and the reversible and selected
 * flags.
 */
package com.bytedance.android.shopping.store.repository.model

import java.io.Serializable

class ColumnItem : Serializable {
    var id: String? = ""
    var name: String? = ""

    var sort = 0

    // 是否可以反向
    var canReverse = false

    // 选中的
    var selected = false
}
