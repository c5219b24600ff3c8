package com.ss.android.ugc.aweme.poi.event

import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.poi.model.PoiBundle

/**
 * The POI pages' events: coupons, collecting, the bottom sheets shown and how long, failed loads
 * and resource monitors.
 */
object PoiEventLogger {
    @JvmStatic
    fun logShow(params: PoiEventParams) = EventLogger.onEvent("show_coupon", params.values)

    @JvmStatic
    fun logBind(params: PoiEventParams) = EventLogger.onEvent("coupon_bind", params.values)

    @JvmStatic
    fun logCollect(params: PoiEventParams) = EventLogger.onEvent("favourite_poi", params.values)

    @JvmStatic
    fun logCancelCollect(params: PoiEventParams) = EventLogger.onEvent("cancel_favourite_poi", params.values)

    /** The full-list bottom sheet was shown. */
    @JvmStatic
    fun logShow(bundle: PoiBundle) = EventLogger.onEvent("poi_modal_view_show", bundleParams(bundle).params)

    /** How long the full-list bottom sheet was shown, in milliseconds. */
    @JvmStatic
    fun logDuration(bundle: PoiBundle, duration: Long) =
        EventLogger.onEvent("poi_modal_view_duration", bundleParams(bundle).appendParam("duration", duration).params)

    @JvmStatic
    fun logModalShow(bundle: PoiBundle) = EventLogger.onEvent("poi_small_modal_show", bundleParams(bundle).params)

    @JvmStatic
    fun logModalDuration(bundle: PoiBundle, duration: Long) =
        EventLogger.onEvent("poi_small_modal_duration", bundleParams(bundle).appendParam("duration", duration).params)

    /** A POI detail could not be loaded. */
    @JvmStatic
    fun logFetchFailure() = EventLogger.onEvent("poi_detail_fetch_failure", emptyMap<String, String>())

    @JvmStatic
    fun logMonitor(name: String, params: Map<String, *>) = EventLogger.onEvent(name, params)

    private fun bundleParams(bundle: PoiBundle) = EventBuilder.newBuilder()
        .appendParam("poi_id", bundle.poiId)
        .appendParam("enter_from", bundle.from)
        .appendParam("previous_page", bundle.previousPage)
        .appendParam("poi_backend_type", bundle.backendType)
        .appendParam("poi_city", bundle.cityCode)
}
