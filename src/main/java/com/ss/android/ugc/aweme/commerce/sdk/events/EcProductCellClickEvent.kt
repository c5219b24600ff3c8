/*
 * Records a click on a product cell as ec_product_cell_click. The caller fills thirteen nullable
 * strings, then calls report(), which appends each under a snake_case key with the default
 * CommonParams option unless a Robust patch takes over. Only entrance_info is guarded: a missing
 * value is replaced with the text of an empty JSON object.
 */
package com.ss.android.ugc.aweme.commerce.sdk.events

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.events.BaseEvent.ParamOption.CommonParams
import org.json.JSONObject

class EcProductCellClickEvent : BaseEvent("ec_product_cell_click") {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var sourcePage: String? = null
    var enterFrom: String? = null
    var commodityId: String? = null
    var commodityType: String? = null
    var fromGroupId: String? = null
    var carrierType: String? = null
    var seedId: String? = null
    var seedName: String? = null
    var pageName: String? = null
    var previousPage: String? = null
    /**
     * Holds JSON text. report() neither parses nor checks it; it only substitutes an empty object
     * when the value is null.
     */
    var entranceInfo: String? = null
    /**
     * Sent as from_author_id; this event has no author_id key and no follow_status.
     */
    var fromAuthorId: String? = null
    var productId: String? = null

    override fun report() {
        // A supporting Robust patch handles the call, and no parameters are appended.
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 67648).isSupported) return
        appendParam("source_page", sourcePage, CommonParams.defaultOption())
        appendParam("enter_from", enterFrom, CommonParams.defaultOption())
        appendParam("commodity_id", commodityId, CommonParams.defaultOption())
        appendParam("commodity_type", commodityType, CommonParams.defaultOption())
        appendParam("from_group_id", fromGroupId, CommonParams.defaultOption())
        appendParam("carrier_type", carrierType, CommonParams.defaultOption())
        appendParam("seed_id", seedId, CommonParams.defaultOption())
        appendParam("seed_name", seedName, CommonParams.defaultOption())
        appendParam("page_name", pageName, CommonParams.defaultOption())
        appendParam("previous_page", previousPage, CommonParams.defaultOption())
        // JSONObject().toString() on a fresh object gives "{}", so entrance_info is never null
        // even when entranceInfo was not set.
        appendParam("entrance_info", (entranceInfo?:JSONObject().toString()), CommonParams.defaultOption())
        appendParam("from_author_id", fromAuthorId, CommonParams.defaultOption())
        appendParam("product_id", productId, CommonParams.defaultOption())
    }
}
