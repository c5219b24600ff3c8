/*
 * A shared, stateless single-tab select listener that ignores every selection.
 */
package com.ss.android.ugc.aweme.filter.view.internal.main

import com.ss.android.ugc.aweme.shortvideo.sticker.widget.tablayout.TabLayout

internal object NoOpTabSelectListener : TabLayout.SingleTabSelectListener {
    override fun onTabSelected(item: TabLayout.TabItem?) {}
}
