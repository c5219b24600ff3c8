/*
 * Filter-side operations: setting a keyed float on a beauty item, adding or replacing items, and
 * placing a filter at an index, with or without an integer intensity.
 */
package com.ss.android.ugc.aweme.tools.beauty.live.service

import com.ss.android.ugc.aweme.filter.FilterItem

interface LiveFilterActions {

    fun setItemValue(beautyItem: BeautyItem, key: String, value: Float)

    fun addItem(beautyItem: BeautyItem)

    fun replaceItem(beautyItem: BeautyItem, replacement: BeautyItem)

    fun setFilterAtWithIntensity(index: Int, filterItem: FilterItem, intensity: Int)

    fun setFilterAt(index: Int, filterItem: FilterItem)
}
