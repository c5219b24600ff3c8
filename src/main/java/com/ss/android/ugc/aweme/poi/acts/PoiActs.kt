package com.ss.android.ugc.aweme.poi.acts

import java.io.Serializable

/**
 * The activities a POI page shows in its banner, with the POI they belong to.
 */
class PoiActs(val acts: List<PoiAct>?) : Serializable {
    var poiId: String = ""
        private set

    fun setPoiId(poiId: String): PoiActs {
        this.poiId = poiId
        return this
    }

    fun count(): Int = acts?.size ?: 0
}
