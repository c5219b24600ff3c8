package com.ss.android.ugc.aweme.commerce.sdk.store.repository.model2

import com.ss.android.ugc.aweme.commerce.sdk.store.repository.model.SortOption

object FilterColumnMapper {
    /** Fills the column from the sort option and returns it; it starts unselected. */
    @JvmStatic
    fun toFilterColumn(column: FilterColumn, option: SortOption): FilterColumn {
        column.id = option.id
        column.name = option.name
        column.canReverse = option.canReverse
        column.sort = option.sort
        column.selected = false
        return column
    }
}
