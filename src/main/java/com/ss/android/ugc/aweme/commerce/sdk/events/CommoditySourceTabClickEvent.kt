/*
 * Records a click on a commodity source tab as commodity_source_tab_click. Callers set up to four
 * nullable strings, and report() appends them under page_name, author_id, tab_name and click_type
 * once no Robust patch has handled the call.
 */
package com.ss.android.ugc.aweme.commerce.sdk.events

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.events.BaseEvent.ParamOption.CommonParams

class CommoditySourceTabClickEvent : BaseEvent("commodity_source_tab_click") {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Nothing here checks these values, so any left unset reach appendParam as null.
     */
    var pageName: String? = null
    var authorId: String? = null
    var tabName: String? = null
    var clickType: String? = null

    override fun report() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 67644).isSupported) return
        appendParam("page_name", pageName, CommonParams.defaultOption())
        appendParam("author_id", authorId, CommonParams.defaultOption())
        appendParam("tab_name", tabName, CommonParams.defaultOption())
        appendParam("click_type", clickType, CommonParams.defaultOption())
    }
}
