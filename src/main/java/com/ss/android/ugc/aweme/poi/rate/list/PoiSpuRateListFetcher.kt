/*
 * Turns each PoiSpuRateListRequestParam into a SPU rate list call on PoiRateApi, passing every
 * field through unchanged, and keeps a response only when its status_code is 0.
 */
package com.ss.android.ugc.aweme.poi.rate.list

import com.bytedance.jedi.model.f.a_2
import com.ss.android.ugc.aweme.poi.rate.api.PoiRateApi
import com.ss.android.ugc.aweme.poi.rate.api.PoiRateAwemeResponse

class PoiSpuRateListFetcher : a_2<PoiSpuRateListRequestParam, PoiRateAwemeResponse, PoiSpuRateListRequestParam, PoiRateAwemeResponse>() {
    private val poiRateApi = PoiRateApi.create()

    override fun a(req: PoiSpuRateListRequestParam)
            = poiRateApi.requestPoiSpuRateList(poiId = req.poiId, spuId = req.spuId, cursor = req.cursor, count = req.count, itemHasMore = req.itemHasMore, rateAwemeType = req.rateAwemeType)

    override fun b(req: PoiSpuRateListRequestParam)
            = req

    /**
     * Any nonzero status_code yields null instead of the response; for example, status_code 1
     * returns null.
     */
    override fun a(req: PoiSpuRateListRequestParam, resp: PoiRateAwemeResponse): PoiRateAwemeResponse?
            = if (resp.status_code == 0) resp else null
}
