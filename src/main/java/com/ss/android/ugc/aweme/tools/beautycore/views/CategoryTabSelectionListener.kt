/*
 * Loads a category's beauties when its tab is selected. It records the category id on
 * viewImpl.source, replaces the adapter's list, then shows the first beauty flagged selected.
 * Reselect and unselect events are ignored.
 */
package com.ss.android.ugc.aweme.tools.beautycore.views

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.shortvideo.sticker.widget.tablayout.TabLayout
import com.ss.android.ugc.aweme.tools.beautycore.BeautyCategory

class CategoryTabSelectionListener(
    private val viewImpl: ComposerBeautyViewImpl,
    private val categories: List<BeautyCategory>,
    private val categoryIds: ArrayList<String>
) : TabLayout.TabSelectionListener {

    override fun onTabReselect(item: TabLayout.TabItem?) {
        //Do nothing.
    }

    override fun onTabUnselect(item: TabLayout.TabItem?) {
        //Do nothing.
    }

    override fun onTabSelect(item: TabLayout.TabItem?) {
        if (PatchProxy.proxy(
                arrayOf(item),
                this,
                changeQuickRedirect,
                false,
                193359
            ).isSupported
        ) return

        // A null tab item ends the call with nothing changed.
        item?: return

        // For example, with ids [a, b, c], position 2 picks the category whose response id is c. A
        // missing match returns before source or adapter change.
        val category = categories.firstOrNull {
            categoryIds[item.position] == it.categoryResponse.id
        } ?: return

        viewImpl.source.selectCategory(category.categoryResponse.id)

        val beauties = category.beautyList

        viewImpl.beautyAdapter.setBeauties(beauties)

        // This reads back from the adapter after setBeauties. If no beauty is flagged selected,
        // updateBeauty receives null.
        val beauty =
            viewImpl.beautyAdapter.beauties.firstOrNull { it.selected }

        viewImpl.updateBeauty(beauty)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
