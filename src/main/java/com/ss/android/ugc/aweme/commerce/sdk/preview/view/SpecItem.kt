package com.ss.android.ugc.aweme.commerce.sdk.preview.view

import com.ss.android.ugc.aweme.commerce.service.models.SkuContainer
import com.ss.android.ugc.aweme.commerce.service.models.SpecGroup

/**
 * One row of the spec chooser by value names: the values of group, each enabled while some SKU with
 * stock has it together with the names chosen in the other rows. A choice is told to selectListener.
 */
class SpecItem(val row: Int, val group: SpecGroup) {

    /** Hears a value chosen in the row (null: the choice taken back), with the row's place. */
    interface SpecItemSelectListener {
        fun onItemSelected(valuePosition: Int, value: SpecValue?)
    }

    /** A value of the row; enabled is false while no SKU with stock fits it. */
    class SpecValue(val id: String?, val name: String?) {
        var enabled: Boolean = true
    }

    var selectListener: SpecItemSelectListener? = null

    val values: List<SpecValue> = group.list.orEmpty().map { SpecValue(it.id, it.name) }

    /** Chooses the value of id (null: none) and tells the listener; row is the row's place. */
    fun select(id: String?) {
        selectListener?.onItemSelected(row, values.firstOrNull { it.id == id })
    }

    /** Enables the values that some SKU of data with stock has, together with the names chosen (selected) in the other rows. */
    fun refresh(selected: Array<String?>, data: SkuContainer?) {
        val groups = data?.specificInfoList ?: return
        val row = groups.indexOfFirst { it.name == group.name }
        if (row < 0) return
        values.forEach { value ->
            value.enabled = data.skuList.orEmpty().any { (key, sku) ->
                val ids = key.split("_")
                (sku.stockNum ?: 0) > 0 && ids.size == groups.size && ids.withIndex().all { (i, id) ->
                    val name = groups[i].list?.firstOrNull { it.id == id }?.name
                    if (i == row) id == value.id else selected.getOrNull(i) == null || selected[i] == name
                }
            }
        }
    }
}
