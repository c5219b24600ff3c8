/*
 * Handles a tap on a sort column by working out its new sort value, updating column selection,
 * posting a click event, redrawing the sort bar and passing the column id and sort to the result
 * fragment.
 */
package com.bytedance.android.shopping.store

import com.bytedance.android.shopping.event.ClickEvent
import com.bytedance.android.shopping.common.sort.SortTypeMapper
import com.bytedance.android.shopping.store.repository.model.ColumnItem
import androidx.recyclerview.widget.RecyclerView

class SortColumnClickListener(private val columns: List<ColumnItem>, private val activity: StoreSearchResultActivity) : (ColumnItem) -> Unit {

    override fun invoke(column: ColumnItem) {
        // A selected column that cannot reverse is left as is, so tapping it again does nothing.
        if (column.selected && !column.canReverse) {
            return
        }
        // A selected reversible column flips 0 to 1 and back on each tap; an unselected column
        // starts at 0, except id "3", which starts at 1.
        column.sort = when {
            column.selected && column.canReverse -> if (column.sort == 0) 1 else 0
            column.selected -> column.sort
            column.id == "3" -> 1
            else -> 0
        }
        columns.filter { !column.selected }.forEach { it.selected = (it.id == column.id) }

        ClickEvent().apply {
            sortType = SortTypeMapper.toSortType(column.id)
            pageName = "store_page"
        }.post()
        activity.findViewById<RecyclerView>(shopping.store.R.id.store_search_sort_recycler_view).adapter?.notifyDataSetChanged()
        activity.resultFragment?.updateSort(column.id, column.sort)

    }
}
