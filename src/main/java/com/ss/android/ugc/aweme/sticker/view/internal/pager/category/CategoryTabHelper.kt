package com.ss.android.ugc.aweme.sticker.view.internal.pager.category

import com.ss.android.ugc.aweme.shortvideo.sticker.widget.tablayout.TabLayout
import com.ss.android.ugc.tools.view.style.TabItemView

/** Helpers on the sticker panel's category tabs. */
object CategoryTabHelper {
    /** Shows or hides the dot of the tab's view (a tab whose view is no TabItemView has none). */
    @JvmStatic
    fun setDotVisible(tab: TabLayout.Tab?, visible: Boolean) {
        (tab?.customView as? TabItemView)?.setDotVisible(visible)
    }
}
