/*
 * Fetches one page of anchor commodities over Retrofit and turns the response into a promotion
 * list, through three overrides of a_2 keyed by the request cursor. The first a builds an RxJava
 * call on the io scheduler from the request's tab, seed, cursor and batch size. The second a keeps
 * the promotions only when statusCode is 0, and b returns the cursor as the key. Each method, and
 * the lazy api, first asks Robust's PatchProxy, and a supported result replaces the normal body.
 */
package com.ss.android.ugc.aweme.commerce.sdk.seeding.commodities.repository

import com.bytedance.ies.ugc.aweme.network.IRetrofitFactory
import com.bytedance.ies.ugc.aweme.network.RetrofitFactory
import com.bytedance.jedi.model.f.a_2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.seeding.commodities.response.AnchorCommodityResponse
import com.ss.android.ugc.aweme.commerce.service.models.Promotion
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlin.LazyThreadSafetyMode

class CommodityListModel : a_2<Int, List<Promotion>, LoadCommodityParam, AnchorCommodityResponse>() {

    /**
     * There are two static redirect slots: changeQuickRedirect is read only by the lazy api, and
     * quickRedirect by the overridden methods.
     */
    companion object {
        @JvmField
        var changeQuickRedirect : ChangeQuickRedirect? = null

        @JvmField
        var quickRedirect : ChangeQuickRedirect? = null
    }

    /**
     * The api is built on first use with no locking (NONE), so it must be read from one thread
     * only. A redirect on this model or on AnchorCommodityApi.Companion can supply the instance
     * before the Retrofit one is made.
     */
    private val api: AnchorCommodityApi by lazy(LazyThreadSafetyMode.NONE) {
        val proxyResult = com.meituan.robust.PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 69415)
        if (proxyResult.isSupported) { proxyResult.result as AnchorCommodityApi} else {
            val createResult = com.meituan.robust.PatchProxy.proxy(arrayOf<Any>(), AnchorCommodityApi.Companion,
                    AnchorCommodityApi.Companion.changeQuickRedirect, false, 69413)
            if (createResult.isSupported) { createResult.result as AnchorCommodityApi} else {
                (RetrofitFactory.createIRetrofitFactorybyMonsterPlugin(false) as IRetrofitFactory)
                        .createBuilder("https://api.example").build().create(AnchorCommodityApi::class.java)
            }
        }
    }
    override fun a(req: LoadCommodityParam): Observable<AnchorCommodityResponse> {
        val proxyResult = com.meituan.robust.PatchProxy.proxy(arrayOf<Any>(req), this, quickRedirect, false, 69419)
        return if (proxyResult.isSupported) { proxyResult.result as Observable<AnchorCommodityResponse>} else {
            // The api getter can itself be redirected, so the service comes from that redirect
            // when it is supported and from the lazy api otherwise.
            val serviceResult = com.meituan.robust.PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 69417)
            val service = if (serviceResult.isSupported) serviceResult.result as AnchorCommodityApi else api
            // subscribeOn(Schedulers.io()) moves only the subscription and the request onto the io
            // scheduler. The caller chooses where results are observed.
            service.queryAnchorCommodities(req.tabId, req.seedId,
                    req.cursor, req.batchSize)
                    .subscribeOn(Schedulers.io())
        }
    }

    override fun a(req: LoadCommodityParam, resp: AnchorCommodityResponse): List<Promotion>? {
        val proxyResult = com.meituan.robust.PatchProxy.proxy(arrayOf<Any>(req, resp), this, quickRedirect, false, 69416)
        // A non-zero statusCode gives null: for example, statusCode 1 gives null even when
        // promotions has items, while 0 passes promotions through.
        return if (proxyResult.isSupported) { proxyResult.result as List<Promotion>} else if (resp.statusCode == 0) resp.promotions else null
    }

    override fun b(req: LoadCommodityParam): Int? {
        val proxyResult = com.meituan.robust.PatchProxy.proxy(arrayOf<Any>(req), this, quickRedirect, false, 69418)
        // The key is the request's own cursor, so a request with cursor 40 is keyed 40.
        return if (proxyResult.isSupported) { proxyResult.result as Int} else req.cursor
    }
}
