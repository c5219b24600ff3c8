package com.ss.android.ugc.aweme.poi.rate.viewmodel

import com.bytedance.jedi.arch.ab
import com.bytedance.jedi.arch.ext.list.ListState
import com.ss.android.ugc.aweme.poi.rate.api.PoiRateAwemeResponse
import com.ss.android.ugc.aweme.poi.rate.api.PoiRateConfig

/**
 * State data class of poi spu rate list
 */
data class PoiSpuRateListState(
    val poiId: String = "",
    val spuId: String = "",
    val rateAwemeType: Int = 1,
    val poiRateAwemeResponse: PoiRateAwemeResponse = PoiRateAwemeResponse(hasMore = 1),
    val listState: ListState<PoiRateConfig, RateListPayload> = ListState(RateListPayload())
) : ab
