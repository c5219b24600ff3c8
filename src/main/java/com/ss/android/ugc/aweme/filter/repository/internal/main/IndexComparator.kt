/*
 * Orders items by the position of their filterId in a reference list and puts ids missing from
 * that list last.
 */
package com.ss.android.ugc.aweme.filter.repository.internal.main

import com.ss.android.ugc.aweme.filter.repository.model.FilterMeta

import java.util.Comparator

import kotlin.comparisons.compareValues

class IndexComparator<T>(val list: List<FilterMeta>) : Comparator<T> {

    /**
     * Each element is cast to FilterMeta. With list ids [7, 3], id 3 sorts before 7, and unknown
     * ids tie at Int.MAX_VALUE.
     */
    override fun compare(o1: T, o2: T): Int = compareValues(
        list.indexOfFirst { it.filterId == (o1 as FilterMeta).filterId }.let { if (it < 0) Int.MAX_VALUE else it },
        list.indexOfFirst { it.filterId == (o2 as FilterMeta).filterId }.let { if (it < 0) Int.MAX_VALUE else it }
    )
}
