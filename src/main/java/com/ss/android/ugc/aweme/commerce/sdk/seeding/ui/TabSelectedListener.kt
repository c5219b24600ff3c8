/*
 * Tab selection listener for the seeding detail page. It records that a tab was selected and calls
 * a() on the tab. It reports a product tab click event from the page's detail params only when the
 * matching feed tab's contentType is 2.
 */
package com.ss.android.ugc.aweme.commerce.sdk.seeding.ui

import com.bytedance.ies.dmt.ui.widget.tablayout.DmtTabLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.events.SeedPageProductTabClickEvent

class TabSelectedListener(private val owner: LabelDetailFragment) : DmtTabLayout.b {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun a(tab: DmtTabLayout.f) {
        if (PatchProxy.proxy(arrayOf<Any?>(tab), this, changeQuickRedirect, false, 69451).isSupported) return
        owner.isTabSelected = true
        tab.a()
        // getOrNull and the elvis default turn an out-of-range tab.e or a null contentType into 0,
        // so no event is sent and no exception is thrown.
        if ((owner.seedDetail.feedTabs.getOrNull(tab.e)?.contentType ?: 0) == 2) {
            SeedPageProductTabClickEvent()
                .apply {
                    seedId = owner.mDetailParam.seedId
                    seedName = owner.mDetailParam.seedName
                    sourcePage = owner.mDetailParam.sourcePage
                    fromGroupId = owner.mDetailParam.awemeId
                    enterMethod = "click"
                    pageName = "ec_seed_page"
                    previousPage = owner.mDetailParam.enterFrom
                    fromAuthorId = owner.mDetailParam.authorId
                    entranceInfo = owner.mDetailParam.entranceInfo
                }
                .report()
        }
    }
}
