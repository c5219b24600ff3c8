/*
 * Holds the parameters of the "ec_show_aweme_return" event. It appends the commodity, group,
 * author and previous-page fields with BaseEvent.CommonParams.Defaults, using the same keys as
 * ClickAwemeReturnEvent but without duration or enter_method. The body is skipped when PatchProxy
 * reports the call as supported.
 */
package com.ss.android.ugc.aweme.commerce.sdk.events

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ShowAwemeReturnEvent : BaseEvent("ec_show_aweme_return") {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @JvmField
    var commodityId: String? = null

    @JvmField
    var commodityType: String? = null

    @JvmField
    var groupId: String? = null

    @JvmField
    var authorId: String? = null

    @JvmField
    var previousPage: String? = null

    override fun buildParams() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 67662).isSupported) {
            return
        }
        // Five nullable strings are appended unchanged in this order.
        appendParam("commodity_id", commodityId, BaseEvent.CommonParams.Defaults.get())
        appendParam("commodity_type", commodityType, BaseEvent.CommonParams.Defaults.get())
        appendParam("group_id", groupId, BaseEvent.CommonParams.Defaults.get())
        appendParam("author_id", authorId, BaseEvent.CommonParams.Defaults.get())
        appendParam("previous_page", previousPage, BaseEvent.CommonParams.Defaults.get())
    }
}
