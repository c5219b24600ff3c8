package com.ss.android.ugc.aweme.poi.ui.detail.tab

import com.ss.android.ugc.aweme.poi.ui.detail.widget.AppBarLayout

/** How much of the detail page's app bar stays when it is collapsed, read as a property. */
val AppBarLayout.topInset: Int
    get() = getTopInset()
