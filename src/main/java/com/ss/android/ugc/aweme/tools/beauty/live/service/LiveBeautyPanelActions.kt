/*
 * Operations a live beauty panel exposes: applying or removing beauty items and filters, choosing
 * a resource path, saving, restoring or resetting state, and showing or hiding.
 */
package com.ss.android.ugc.aweme.tools.beauty.live.service

import com.ss.android.ugc.aweme.filter.FilterItem

interface LiveBeautyPanelActions {
    fun applyItemAt(beautyItem: BeautyItem, index: Int, list: List<String>)

    fun applyBeautyItem(beautyItem: BeautyItem)

    fun applyItems(beautyItem: BeautyItem, list: List<String>)

    fun applyFilter(filterItem: FilterItem)

    /**
     * PanelTabObserver calls this on every tab switch with that tab's path, or an empty string
     * when none is available.
     */
    fun setResourcePath(path: String)

    fun clearSelection()

    fun removeItemAt(beautyItem: BeautyItem, index: Int, list: List<String>)

    fun reset()

    fun restore()

    fun save()

    fun show()

    fun hide()
}
