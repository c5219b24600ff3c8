// Stand-in for the Jedi MVVM library's multi-type registry (com.bytedance.jedi.ext.adapter.multitype), which no registry serves.
// Maps view types, or position filters, to view holder factories.
package com.bytedance.jedi.ext.adapter.multitype

import android.view.ViewGroup

open class d<VH> {
    private val factories = LinkedHashMap<Int, (ViewGroup) -> VH>()
    private val filters = ArrayList<Pair<(Int) -> Boolean, Int>>()
    private var nextType = 1 shl 16

    /** Holders of viewType come from factory. */
    fun register(viewType: Int, factory: (ViewGroup) -> VH) {
        factories[viewType] = factory
    }

    /** Positions that filter accepts get a view type of their own, with holders from factory. */
    fun a(filter: (Int) -> Boolean, factory: (ViewGroup) -> VH): Int {
        val type = nextType++
        factories[type] = factory
        filters += filter to type
        return type
    }

    /** The view type of position from the filters, or -1 when none accepts it. */
    fun b(position: Int): Int = filters.firstOrNull { it.first(position) }?.second ?: -1

    fun create(parent: ViewGroup, viewType: Int): VH =
        (factories[viewType] ?: throw IllegalArgumentException("no view holder for view type $viewType"))(parent)
}

typealias MultiTypeRegistry<VH> = d<VH>
