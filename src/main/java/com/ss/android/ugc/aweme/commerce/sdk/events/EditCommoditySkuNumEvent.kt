/*
 * Holds the parameters of the "edit_commodity_sku_num" event. Callers set eight nullable strings
 * describing the click and the commodity, and buildParams appends each one under its snake_case
 * key with BaseEvent.CommonParams.Defaults. When PatchProxy reports the call as supported,
 * buildParams returns first.
 */
package com.ss.android.ugc.aweme.commerce.sdk.events

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class EditCommoditySkuNumEvent : BaseEvent("edit_commodity_sku_num") {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @JvmField
    var clickType: String? = null

    @JvmField
    var sourcePage: String? = null

    @JvmField
    var commodityType: String? = null

    @JvmField
    var commodityId: String? = null

    @JvmField
    var authorId: String? = null

    @JvmField
    var pageName: String? = null

    @JvmField
    var carrierType: String? = null

    @JvmField
    var groupId: String? = null

    override fun buildParams() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 67663).isSupported) {
            return
        }
        // Values go out unconverted in this order, which differs from the field order:
        // commodity_id comes before commodity_type.
        appendParam("click_type", clickType, BaseEvent.CommonParams.Defaults.get())
        appendParam("source_page", sourcePage, BaseEvent.CommonParams.Defaults.get())
        appendParam("commodity_id", commodityId, BaseEvent.CommonParams.Defaults.get())
        appendParam("commodity_type", commodityType, BaseEvent.CommonParams.Defaults.get())
        appendParam("author_id", authorId, BaseEvent.CommonParams.Defaults.get())
        appendParam("page_name", pageName, BaseEvent.CommonParams.Defaults.get())
        appendParam("carrier_type", carrierType, BaseEvent.CommonParams.Defaults.get())
        appendParam("group_id", groupId, BaseEvent.CommonParams.Defaults.get())
    }
}
