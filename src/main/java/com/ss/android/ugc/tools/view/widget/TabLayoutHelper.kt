package com.ss.android.ugc.tools.view.widget

import com.ss.android.ugc.aweme.shortvideo.sticker.widget.tablayout.TabLayout
import com.ss.android.ugc.tools.utils.DimensionUtils

/** Prepares a tab row before its page tabs are added. */
object TabLayoutHelper {

    /**
     * Starts the row empty, with a gap between tabs only when there is more than one page.
     */
    @JvmStatic
    fun setupTabLayout(tabLayout: TabLayout, pageCount: Int) {
        tabLayout.removeAllTabs()
        tabLayout.setTabMargin(if (pageCount > 1) DimensionUtils.dpToPx(tabLayout.context, 24f).toInt() else 0)
    }
}
