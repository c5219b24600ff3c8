/*
 * Each public overload pulls a POI id, backend type and city code out of a different POI model and
 * passes them with the caller's builder to send. send fills in only the missing POI parameters and
 * then logs the event. The two convenience overloads build the builder themselves and go through
 * the PoiParams overload.
 */
package com.ss.android.ugc.aweme.poi.utils

import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.feed.CityCodeProvider
import com.ss.android.ugc.aweme.feed.model.poi.SimplePoiInfoStruct
import com.ss.android.ugc.aweme.poi.PoiParams
import com.ss.android.ugc.aweme.poi.model.PoiBundle
import com.ss.android.ugc.aweme.poi.model.PoiDetail
import com.ss.android.ugc.aweme.poi.model.PoiStruct

/**
 * Sends POI events with the place's parameters added: its backend type and city, and whether
 * the device is in that city (poi_device_samecity). A parameter the builder already has is kept.
 */
object PoiEventUtils {
    @JvmStatic
    fun sendEvent(poi: SimplePoiInfoStruct?, eventName: String, builder: EventBuilder) =
        send(eventName, builder, poi?.poiId, poi?.poiBackendType, poi?.cityCode)

    @JvmStatic
    fun sendEvent(params: PoiParams?, eventName: String, builder: EventBuilder) =
        send(eventName, builder, params?.poiId, params?.backendType, params?.cityCode)

    @JvmStatic
    fun sendEvent(detail: PoiDetail?, eventName: String, builder: EventBuilder) =
        send(eventName, builder, detail?.poiId, detail?.backendType, detail?.cityCode)

    /**
     * PoiStruct supplies backendTypeCode as the backend type.
     */
    @JvmStatic
    fun sendPoiEvent(poi: PoiStruct?, eventName: String, builder: EventBuilder) =
        send(eventName, builder, poi?.poiId, poi?.backendTypeCode, poi?.cityCode)

    @JvmStatic
    fun logEvent(bundle: PoiBundle?, eventName: String, builder: EventBuilder) =
        send(eventName, builder, bundle?.poiId, bundle?.backendType, bundle?.cityCode)

    /** An event of the POI page with enter_method: "click_map" with "click" … */
    @JvmStatic
    fun sendEvent(eventName: String, enterMethod: String, params: PoiParams?) =
        sendEvent(params, eventName, EventBuilder.newBuilder()
            .appendParam("enter_from", params?.from ?: "poi_page")
            .appendParam("enter_method", enterMethod))

    /** A tap on a POI picture, with the parameters given. */
    @JvmStatic
    fun sendEventWithParams(values: Map<String, String?>, params: PoiParams?) {
        val builder = EventBuilder.newBuilder()
        // The caller's values are appended before send adds the POI parameters, so a
        // caller-supplied poi_id or poi_city wins.
        values.forEach { (key, value) -> builder.appendParam(key, value) }
        sendEvent(params, "click_poi_picture", builder)
    }

    private fun send(eventName: String, builder: EventBuilder, poiId: String?, backendType: String?, cityCode: String?) {
        val values = builder.params
        // poi_id only has to be non-null, while the backend type and city code must also be
        // non-empty.
        if (!values.containsKey("poi_id") && poiId != null) builder.appendParam("poi_id", poiId)
        if (!values.containsKey("poi_backend_type") && !backendType.isNullOrEmpty()) builder.appendParam("poi_backend_type", backendType)
        // Without a city code, neither poi_city nor poi_device_samecity is sent.
        if (!cityCode.isNullOrEmpty()) {
            if (!values.containsKey("poi_city")) builder.appendParam("poi_city", cityCode)
            // For example, a POI code "110000" against a current code "110000" gives "1". A
            // different or null current code gives "0", and case is ignored.
            if (!values.containsKey("poi_device_samecity")) builder.appendParam("poi_device_samecity",
                if (cityCode.equals(CityCodeProvider.getCurrentCityCode(), ignoreCase = true)) "1" else "0")
        }
        // Reads builder.params again, so everything appended above is logged.
        EventLogger.onEvent(eventName, builder.params)
    }
}
