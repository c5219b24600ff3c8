/*
 * Records a product impression as show_product. Its fields and report() mirror
 * EcProductCellClickEvent, with commodityName as the one extra property, sent as commodity_name.
 * Callers set the nullable strings and then call report(), which appends them after a Robust patch
 * check. entrance_info never goes out as null, because a missing value is replaced by the text of
 * an empty JSON object.
 */
package com.ss.android.ugc.aweme.commerce.sdk.events

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.events.BaseEvent.ParamOption.CommonParams
import org.json.JSONObject

class ShowProductEvent : BaseEvent("show_product") {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var sourcePage: String? = null
    var enterFrom: String? = null
    var commodityId: String? = null
    var commodityType: String? = null
    /**
     * The field this event has beyond the cell-click event. Like the others, it is passed as null
     * if unset.
     */
    var commodityName: String? = null
    var fromGroupId: String? = null
    var carrierType: String? = null
    var seedId: String? = null
    var seedName: String? = null
    var pageName: String? = null
    var previousPage: String? = null
    /**
     * Expected to be JSON text and sent unparsed; null is replaced in report().
     */
    var entranceInfo: String? = null
    var fromAuthorId: String? = null
    var productId: String? = null

    override fun report() {
        // If a Robust patch supports the call, nothing below runs.
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 67649).isSupported) return
        appendParam("source_page", sourcePage, CommonParams.defaultOption())
        appendParam("enter_from", enterFrom, CommonParams.defaultOption())
        appendParam("commodity_id", commodityId, CommonParams.defaultOption())
        appendParam("commodity_type", commodityType, CommonParams.defaultOption())
        appendParam("commodity_name", commodityName, CommonParams.defaultOption())
        appendParam("from_group_id", fromGroupId, CommonParams.defaultOption())
        appendParam("carrier_type", carrierType, CommonParams.defaultOption())
        appendParam("seed_id", seedId, CommonParams.defaultOption())
        appendParam("seed_name", seedName, CommonParams.defaultOption())
        appendParam("page_name", pageName, CommonParams.defaultOption())
        appendParam("previous_page", previousPage, CommonParams.defaultOption())
        // An empty JSONObject serialises to "{}", which is what goes out when entranceInfo is
        // null.
        appendParam("entrance_info", (entranceInfo?:JSONObject().toString()), CommonParams.defaultOption())
        appendParam("from_author_id", fromAuthorId, CommonParams.defaultOption())
        appendParam("product_id", productId, CommonParams.defaultOption())
    }
}
