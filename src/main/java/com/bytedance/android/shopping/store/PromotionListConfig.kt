/*
 * Holds promotion list paging settings, handing pageable and initialKey to the base class and
 * adding a page size of 20 by default.
 */
package com.bytedance.android.shopping.store

import com.bytedance.jedi.arch.ext.list.r

class PromotionListConfig(pageable: Boolean = true, initialKey: Int = 0, val pageSize: Int = 20 ) : r(pageable, initialKey) {
    val cursor: Int get() = c
}
