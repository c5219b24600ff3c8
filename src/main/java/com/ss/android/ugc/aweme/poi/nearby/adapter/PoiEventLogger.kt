/*
 * Records an analytics event for a homestay POI action. It puts the POI id, the entry source, a
 * fixed homestay content type and the supplier id into an EventBuilder. It adds the optional
 * fields only when they are present, then passes the builder to PoiEventUtils.sendEvent together
 * with the POI params.
 */
package com.ss.android.ugc.aweme.poi.nearby.adapter

import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.poi.PoiParams
import com.ss.android.ugc.aweme.poi.utils.PoiEventUtils
import com.ss.android.ugc.aweme.poi.utils.PoiParamUtils

object PoiEventLogger {
    @JvmStatic
    fun logEvent(eventName: String, poiParams: PoiParams?, supplierId: Int, productId: String? = null, isIcon: Boolean? = null) {
        val eventBuilder = EventBuilder.newBuilder()
                .appendParam("poi_id", poiParams?.poiId)
                .appendParam("enter_from", poiParams?.from)
                .appendParam("content_type", "homestay")
                .appendParam("supplier_id", supplierId)
        val queryType = poiParams?.queryType
        // query_type and product_id are added only when PoiParamUtils.normalizeParam returns
        // non-null; otherwise the key is left out of the event.
        PoiParamUtils.normalizeParam(queryType)?.let {
            eventBuilder.appendParam("query_type", it)
        }
        PoiParamUtils.normalizeParam(productId)?.let {
            eventBuilder.appendParam("product_id", it)
        }
        // A null isIcon adds no enter_method; true sends click_icon and false sends click_card.
        isIcon?.let {
            val enterMethodString = if (it) "click_icon" else "click_card"
            eventBuilder.appendParam("enter_method", enterMethodString)
        }
        PoiEventUtils.sendEvent(poiParams, eventName, eventBuilder)
    }
}
