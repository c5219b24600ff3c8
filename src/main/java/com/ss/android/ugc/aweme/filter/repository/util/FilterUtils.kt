/*
 * Supplies default filter values and generic helpers over ordered lists of key-to-list pairs. The
 * default filter is built once, lazily, and then shared. The pair helpers keep list order and
 * search from front to back.
 */
@file:JvmName("FilterUtils")

package com.ss.android.ugc.aweme.filter.repository.util

import com.ss.android.ugc.aweme.filter.FilterItem
import com.ss.android.ugc.aweme.filter.repository.model.FilterData
import com.ss.android.ugc.tools.effect.fetch.combine.emptyCategoryResponse

val emptyState = FilterData(
    filters = emptyList(),
    filterTable = emptyList()
)

/**
 * Built on the first getDefaultFilter call and then reused, so every caller gets the same
 * FilterItem and sees any changes made to it.
 */
private val defaultFilterLazy by lazy { createDefaultFilter() }

val defaultCategory = emptyCategoryResponse

fun getDefaultFilter(): FilterItem {
    return defaultFilterLazy
}

/**
 * Builds a new FilterItem on each call, unlike getDefaultFilter, which shares one instance.
 */
fun createDefaultFilter(): FilterItem {
    return FilterItem().apply {
        filterFolder = ""
        enName = "normal"
        name = ""
    }
}

fun folderOf(filterItem: FilterItem?): String {
    return filterItem?.filterFolder ?: ""
}

fun <K, V> findKey(list: List<Pair<K, List<V>>>, predicate: (V) -> Boolean): K? {
    for (prop in list) {
        for (item in prop.second) {
            if (predicate(item)) {
                // a matching item that is itself null does not count as found
                if (item != null) {
                    return prop.first
                }
                // Stops scanning this pair's list and moves on to the next pair, so later items in
                // the same list are never tested.
                break
            }
        }
    }
    return null
}
fun <K, V> toMap(list: List<Pair<K, List<V>>>?): Map<K, List<V>> {
    if (list == null) return mapOf()
    // LinkedHashMap keeps the pairs' order. A repeated key replaces the earlier list but keeps its
    // first position.
    val map = LinkedHashMap<K, List<V>>()
    for (prop in list) {
        map[prop.first] = prop.second
    }
    return map
}

fun <K, V> keys(list: List<Pair<K, List<V>>>): List<K> {
    val result = ArrayList<K>()
    for (prop in list) {
        result.add(prop.first)
    }
    return result
}

fun <K, V> findValue(list: List<Pair<K, List<V>>>, key: K): List<V>? {
    val predicate: (K) -> Boolean = { it == key }
    return list.find { predicate(it.first) }?.second
}

fun <K, V> values(list: List<Pair<K, List<V>>>): List<V> {
    val result = ArrayList<V>()
    for (prop in list) {
        result.addAll(prop.second)
    }
    return result
}
