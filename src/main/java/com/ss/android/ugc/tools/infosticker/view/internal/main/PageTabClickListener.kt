/*
 * Handles a click on one page tab. It hands the view to ClickAgent, then asks the controller to
 * move to that tab's index with a smooth scroll. The pair stored in the IndexedValue is never
 * read.
 */
package com.ss.android.ugc.tools.infosticker.view.internal.main

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.ss.android.ugc.tools.infosticker.view.internal.InfoStickerPager

internal class PageTabClickListener(
    private val indexed: IndexedValue<Pair<InfoStickerPager.Page, () -> View>>,
    private val controller: StickerPagerController) : View.OnClickListener {
    override fun onClick(view: View) {
        ClickAgent.onClick(view)
        // The request goes through selectPage, so an index past the adapter's count is ignored.
        controller.selectPage(indexed.index, true)
    }
}
