package com.ss.android.ugc.aweme.poi

import java.io.Serializable

/**
 * The parameters the parts of a POI page share: the place, where the user came from, and the live
 * room or video it was opened from. Built with Builder.
 */
class PoiParams : Serializable {
    var poiId: String? = null
    var poiType: String? = null
    var city: String? = null
    var cityCode: String? = null
    var currentCityCode: String? = null
    var from: String? = null
    var previousPage: String? = null
    var awemeId: String? = null
    var activityId: String? = null
    var backendType: String? = null
    var queryType: String? = null
    var anchorId: String? = null
    var roomId: String? = null
    /** Set when the page was opened from a QR code scan. */
    var fromQrScan: Boolean = false
    /** Set when the page was opened from the guide on the record page. */
    var fromRecordGuide: Boolean = false
    /** Set when the POI is handled by its own process (a live-room product card …). */
    var poiProcessType: Boolean = false
    var pageLabel: String? = null

    fun setPageLabel(label: String?): PoiParams {
        pageLabel = label
        return this
    }

    class Builder {
        private val params = PoiParams()

        var poiProcessType: Boolean
            get() = params.poiProcessType
            set(value) {
                params.poiProcessType = value
            }

        var anchorId: String?
            get() = params.anchorId
            set(value) {
                params.anchorId = value
            }

        var roomId: String?
            get() = params.roomId
            set(value) {
                params.roomId = value
            }

        fun poiId(poiId: String?) = apply { params.poiId = poiId }

        fun setPoiId(poiId: String?) = poiId(poiId)

        fun poiType(poiType: String?) = apply { params.poiType = poiType }

        fun city(city: String?) = apply { params.city = city }

        fun cityCode(cityCode: String?) = apply { params.cityCode = cityCode }

        fun currentCityCode(cityCode: String?) = apply { params.currentCityCode = cityCode }

        fun from(from: String?) = apply { params.from = from }

        fun previousPage(previousPage: String?) = apply { params.previousPage = previousPage }

        fun awemeId(awemeId: String?) = apply { params.awemeId = awemeId }

        fun activityId(activityId: String?) = apply { params.activityId = activityId }

        fun backendType(backendType: String?) = apply { params.backendType = backendType }

        fun queryType(queryType: String?) = apply { params.queryType = queryType }

        fun build(): PoiParams = params
    }
}
