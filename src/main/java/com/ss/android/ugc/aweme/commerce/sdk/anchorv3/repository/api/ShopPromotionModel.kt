/*
 * Fetches the promotion pack for a user and item, runs the request on the IO scheduler and stamps
 * each emitted pack with the time it arrived. a(req) builds the call through the shared client and
 * UpdateTimeMapper writes the timestamp. b and the two-argument a return their input unchanged
 * unless a patch handles them.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.api

import android.os.SystemClock
import com.bytedance.jedi.model.f.a_2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.model.Promotion2
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class ShopPromotionModel : a_2<AnchorV3PromotionRequestParam,
        Promotion2, AnchorV3PromotionRequestParam, Promotion2>() {

    override fun a(req: AnchorV3PromotionRequestParam): Observable<Promotion2> {
        val result = PatchProxy.proxy(arrayOf<Any?>(req), this, patchRedirect, false, 66717)
        if (result.isSupported) {
            return result.result as Observable<Promotion2>
        }
        val apiResult = PatchProxy.proxy(arrayOf<Any?>(req), AnchorV3Api.holder, AnchorV3Api.holder.patchRedirect, false, 66696)
        // The parentheses wrap both branches, so a patched observable also gets the IO scheduler
        // and the timestamp mapping. A null promotionIds list becomes empty, which sends no
        // promotion_ids field, and a null itemId or metaParam becomes an empty string.
        return (if (apiResult.isSupported) apiResult.result as Observable<Promotion2> else AnchorV3Api.holder.retrofit.create(AnchorV3Api::class.java).getShopPromotion(
            userId = req.userId,
            secUserId = req.secUserId,
            promotionIds = req.promotionIds.orEmpty(),
            itemId = req.itemId.orEmpty(),
            secAuthorId = req.secAuthorId,
            enterFrom = req.enterFrom,
            metaParam = req.metaParam.orEmpty()
        ))
            .subscribeOn(Schedulers.io())
            .map(UpdateTimeMapper)
    }

    override fun a(req: AnchorV3PromotionRequestParam, resp: Promotion2): Promotion2 {
        val result = PatchProxy.proxy(arrayOf<Any?>(req, resp), this, patchRedirect, false, 66715)
        return if (result.isSupported) {
            result.result as Promotion2
        } else resp
    }

    override fun b(req: AnchorV3PromotionRequestParam): AnchorV3PromotionRequestParam {
        val result = PatchProxy.proxy(arrayOf<Any?>(req), this, patchRedirect, false, 66716)
        return if (result.isSupported) { result.result as AnchorV3PromotionRequestParam } else req
    }

    /**
     * A single shared instance that changes and returns the same pack, not a copy.
     */
    object UpdateTimeMapper : Function<Promotion2, Promotion2> {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        override fun apply(promotion: Promotion2): Promotion2 {
            val result = PatchProxy.proxy(arrayOf<Any?>(promotion), this, patchRedirect, false, 66714)
            if (result.isSupported) {
                return result.result as Promotion2
            }
            // Uses time since boot, not wall-clock time, so ages can only be compared within one
            // boot: a stamp of 120000 read at 180000 means the pack is 60 seconds old.
            promotion.lastUpdateTime = SystemClock.elapsedRealtime()
            return promotion
        }
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
