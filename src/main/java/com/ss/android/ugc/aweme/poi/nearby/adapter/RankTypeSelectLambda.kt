/*
 * Singleton that fits any (PoiRankTypeStruct) -> Unit callback slot, such as the listener of
 * RankTypeClickListener; invoke ignores its argument.
 */
package com.ss.android.ugc.aweme.poi.nearby.adapter

import com.ss.android.ugc.aweme.poi.model.rank.PoiRankTypeStruct

// No-op rank type listener
object RankTypeSelectLambda : (PoiRankTypeStruct) -> Unit {
    override fun invoke(p: PoiRankTypeStruct) {

    }
}
