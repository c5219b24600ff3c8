package com.ss.android.ugc.aweme.poi.rate.list

import com.bytedance.jedi.model.i.b_2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Repository for POI SPU review list data
 */
class PoiSpuRateListRepository : b_2() {
    private val poiRateListFetcher = PoiSpuRateListFetcher()

    /**
     * The request runs on the io scheduler and results arrive on the Android main thread, so
     * subscribers may touch views directly. The cursor is passed through unchanged.
     */
    fun fetchPoiSpuRateList(
        poiId: String,
        spuId: String,
        cursor: Long,
        count: Int,
        itemHasMore: Int,
        rateAwemeType : Int
    ) = poiRateListFetcher.c(
        PoiSpuRateListRequestParam(
            poiId = poiId,
            spuId = spuId,
            cursor = cursor,
            // page size is always 20; the count argument is not used
            count = 20,
            itemHasMore = itemHasMore,
            rateAwemeType = rateAwemeType
        )
    ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
