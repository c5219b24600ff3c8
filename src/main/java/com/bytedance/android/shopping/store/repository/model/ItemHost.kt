package com.bytedance.android.shopping.store.repository.model

import com.bytedance.android.shopping.store.repository.response.ColumnResponse

/** Maps the shop's DTOs to the page's items. */
object ItemHost {
    /** Fills item from the column DTO and returns it; the column starts unselected. */
    @JvmStatic
    fun transformFromColumnDTO(item: ColumnItem, column: ColumnResponse): ColumnItem {
        item.id = column.id
        item.name = column.name
        item.sort = column.sort
        item.canReverse = column.canReverse
        item.selected = false
        return item
    }
}
