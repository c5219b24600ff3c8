/*
 * Serializable row entry with non-null defaults, filled in by transformFromShopRowDTO.
 */
package com.bytedance.android.shopping.store.repository.model

import java.io.Serializable

class RowItem : Serializable {
    var id: Int? = null
    var name = ""
    var number = 0L
    var withData = false
}
