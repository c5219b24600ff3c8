/*
 * Callback reporting a change at a list position, carrying either a favorite struct or simple POI
 * info.
 */
package com.ss.android.ugc.aweme.poi

import com.ss.android.ugc.aweme.favorites.model.PoiSpuSimpleStruct
import com.ss.android.ugc.aweme.feed.model.poi.SimplePoiInfoStruct

interface PoiActionListener {
    fun onPoiFavoriteChanged(position: Int, star: PoiSpuSimpleStruct)

    fun onPoiInfoChanged(position: Int, simplePoiInfo: SimplePoiInfoStruct)

}
