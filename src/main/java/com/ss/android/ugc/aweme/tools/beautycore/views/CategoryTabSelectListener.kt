/*
 * Reacts to a tab choice in a single-select TabLayout. It marks the tab selected and passes the
 * matching BeautyCategory to the interact listener, without touching the beauty list.
 */
package com.ss.android.ugc.aweme.tools.beautycore.views

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.shortvideo.sticker.widget.tablayout.TabLayout
import com.ss.android.ugc.aweme.tools.beautycore.BeautyCategory

class CategoryTabSelectListener(
    private val viewImpl: ComposerBeautyViewImpl,
    private val categories: List<BeautyCategory>,
    private val categoryIds: ArrayList<String>
) : TabLayout.SingleTabSelectListener {
    override fun onTabSelect(item: TabLayout.TabItem) {
        if (PatchProxy.proxy(
                arrayOf(item),
                this,
                changeQuickRedirect,
                false,
                193358
            )
                .isSupported
        ) return

        item.select()

        // categoryIds is indexed by tab position, so a position past its end throws. If no
        // category has that id, the tab stays selected but the listener is not told.
        val category = categories.firstOrNull {
            categoryIds[item.position] == it.categoryResponse.id
        } ?: return

        viewImpl.beautyBuried

        viewImpl.beautyOnInteractListener?.onCategorySelected(category)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
