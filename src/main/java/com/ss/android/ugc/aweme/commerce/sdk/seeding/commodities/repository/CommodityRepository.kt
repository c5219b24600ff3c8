/*
 * Exposes commodity loading as a Single by building a LoadCommodityParam and passing it to model.c
 * on a CommodityListModel that this repository owns.
 */
package com.ss.android.ugc.aweme.commerce.sdk.seeding.commodities.repository

import com.bytedance.jedi.model.i.b_2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.seeding.commodities.response.AnchorCommodityResponse
import io.reactivex.Single

class CommodityRepository : b_2() {
    private val model = CommodityListModel()

    fun loadCommodities(
            tabId: String,
            seedId: String,
            cursor: Int,
            loadSize: Int) : Single<AnchorCommodityResponse> {
        // The batch size is always 20, whatever loadSize is
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(tabId, seedId, cursor, 20), this, quickRedirect, false, 69414)
        // A supported redirect returns its own Single, and the model is never called.
        if (proxyResult.isSupported) {
            return proxyResult.result as Single<AnchorCommodityResponse>
        }
        // Single.fromObservable signals an error if the observable completes empty or emits more
        // than one item, so the model's stream must emit exactly one response.
        return Single.fromObservable(
                model.c(LoadCommodityParam(tabId, seedId, cursor, 20))
        )
    }

    companion object {
        @JvmField
        var quickRedirect : ChangeQuickRedirect? = null
    }
}
