package com.ss.android.ugc.aweme.favorites.adapter

import com.ss.android.ugc.aweme.favorites.model.PoiCollectionStruct

/**
 * One row of the collected places list: a place (view type 0) or a product of a place (1), from
 * its collection entry; 2 and 3 are the "no more" and loading footers.
 */
data class PoiCollectItem(val viewType: Int, val collection: PoiCollectionStruct? = null) {
    companion object {
        const val TYPE_POI = 0
        const val TYPE_SPU = 1
        const val TYPE_NO_MORE = 2
        const val TYPE_LOADING = 3

        /** The row of a collection entry: collect type 1 is a product, anything else a place. */
        @JvmStatic
        fun of(collection: PoiCollectionStruct) = PoiCollectItem(if (collection.collectType == 1) TYPE_SPU else TYPE_POI, collection)
    }
}
