package com.ss.android.ugc.aweme.poi.event

/**
 * The parameters of a POI event (a coupon shown, a place collected …), built with Builder. Only
 * the values that were set are sent.
 */
class PoiEventParams private constructor(val values: Map<String, String>) {

    class Builder {
        private val values = LinkedHashMap<String, String>()

        private fun set(key: String, value: String?) = apply { if (value != null) values[key] = value }

        fun setSource(source: String?) = set("enter_from", source)

        fun setEnterFrom(enterFrom: String?) = set("enter_from", enterFrom)

        fun setPoiId(poiId: String?) = set("poi_id", poiId)

        fun setCouponId(couponId: String?) = set("coupon_id", couponId)

        fun setCouponStatus(status: String?) = set("coupon_status", status)

        fun setPageType(pageType: String?) = set("page_type", pageType)

        fun setAnchorId(anchorId: String?) = set("anchor_id", anchorId)

        fun setRoomId(roomId: String?) = set("room_id", roomId)

        fun build() = PoiEventParams(LinkedHashMap(values))
    }
}
