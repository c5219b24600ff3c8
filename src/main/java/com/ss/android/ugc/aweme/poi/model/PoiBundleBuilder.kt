package com.ss.android.ugc.aweme.poi.model

/** Builds the PoiBundle that opens a place's page. */
class PoiBundleBuilder {
    private val bundle = PoiBundle()

    fun poiId(poiId: String?) = apply { bundle.poiId = poiId }

    fun awemeId(awemeId: String?) = apply { bundle.awemeid = awemeId }

    fun poiName(poiName: String?) = apply { bundle.poiName = poiName }

    /** The page's query type flag ("0": opened from a video). */
    fun flag(flag: String?) = apply { bundle.queryType = flag }

    fun from(from: String?) = apply { bundle.from = from }

    fun previousPage(previousPage: String?) = apply { bundle.previousPage = previousPage }

    fun enterMethod(enterMethod: String?) = apply { bundle.clickMethod = enterMethod }

    /** The place's own type and city. */
    fun poiStruct(poi: PoiStruct?) = apply {
        bundle.backendType = poi?.backendTypeCode
        bundle.cityCode = poi?.cityCode
    }

    fun build(): PoiBundle = bundle
}
