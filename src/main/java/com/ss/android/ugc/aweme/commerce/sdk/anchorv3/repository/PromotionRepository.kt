/*
 * Supplies promotion data for a request, either by refreshing the changing fields of a recently
 * cached Promotion2 or by doing a full fetch. fetchPromotion sends a cache hit younger than two
 * minutes to fetchDynamic, which copies price, status, stock, coupons, shipping text, live entry
 * and purchase flags into the matching cached entry in place. Any other case takes the full fetch,
 * and each valid result is written to the cache. Both paths subscribe on the IO scheduler.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository

import android.os.SystemClock
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.api.AnchorV3PromotionRequestParam
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.api.LubanPromotionModel
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.api.AnchorV3PromotionDynamicReParam
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.api.ShopPromotionDynamicModel
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.api.ShopPromotionModel
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.model.Promotion2
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

object PromotionRepository : com.bytedance.jedi.model.i.b_2() {
    private val cache = PromotionCache()
    val promotionApi by lazy { LubanPromotionModel() }
    private val promotionFetcher by lazy { ShopPromotionModel() }
    private val promotionDynamicFetcher by lazy { ShopPromotionDynamicModel() }

    /**
     * Mutates and returns the same cachedPromotion instance, so the stored cache entry itself
     * changes. Every early exit returns it untouched: a missing promotionId, an invalid response,
     * a missing promotion, or no matching entry.
     */
    private fun fetchDynamic(cachedPromotion: Promotion2, param: AnchorV3PromotionDynamicReParam): Observable<Promotion2> {
        return promotionDynamicFetcher.c(param)
            .subscribeOn(Schedulers.io())
            .map { update ->
                // Merge the freshly fetched dynamic fields into the matching cached promotion
                val targetId = param.promotionId ?: return@map cachedPromotion
                if (!update.isValid()) return@map cachedPromotion
                val newPromotion = update.promotion ?: return@map cachedPromotion

                // Only the first promotion whose baseInfo id equals the requested id is updated;
                // any later duplicates keep their old values.
                val target = cachedPromotion.promotions?.firstOrNull { promotion ->
                    promotion.baseInfo?.promotionId == targetId
                } ?: return@map cachedPromotion

                val baseInfo = newPromotion.baseInfo
                if (baseInfo != null) {
                    val price = baseInfo.price
                    if (price != null) {
                        target.baseInfo?.price = price
                    }
                    // Unlike the other fields, status is copied even when it is null; the rest are
                    // copied only when the update supplies a value. Each write is skipped if the
                    // target has no baseInfo.
                    val status = baseInfo.status
                    target.baseInfo?.status = status
                    val soldOut = baseInfo.soldOut
                    if (soldOut != null) {
                        target.baseInfo?.soldOut = soldOut
                    }
                    val sales = baseInfo.sales
                    if (sales != null) {
                        target.baseInfo?.sales = sales
                    }
                }
                val privilegeInfo = newPromotion.privilegeInfo
                if (privilegeInfo != null) {
                    val coupons = privilegeInfo.coupons
                    if (coupons != null) {
                        target.privilegeInfo?.coupons = coupons
                    }
                    val activities = privilegeInfo.activities
                    if (activities != null) {
                        target.privilegeInfo?.activities = activities
                    }
                    val logistics = privilegeInfo.logistics
                    if (logistics != null) {
                        // postFeeText is written into the existing logistics object instead of
                        // replacing that object, so its other fields are kept. If the target lacks
                        // privilegeInfo or logistics, nothing is written.
                        val postFeeText = logistics.postFeeText
                        if (postFeeText != null) {
                            val targetPrivilegeInfo = target.privilegeInfo
                            if (targetPrivilegeInfo != null) {
                                val targetLogistics = targetPrivilegeInfo.logistics
                                if (targetLogistics != null) {
                                    targetLogistics.postFeeText = postFeeText
                                }
                            }
                        }
                    }
                }
                val entryInfo = newPromotion.entryInfo
                if (entryInfo != null) {
                    val liveEntry = entryInfo.liveEntry
                    if (liveEntry != null) {
                        target.entryInfo?.liveEntry = liveEntry
                    }
                }
                val extraInfo = newPromotion.extraInfo
                if (extraInfo != null) {
                    val virtualProduct = extraInfo.isVirtualProduct
                    if (virtualProduct != null) {
                        target.extraInfo?.isVirtualProduct = virtualProduct
                    }
                    val alreadyBuy = extraInfo.alreadyBuy
                    if (alreadyBuy != null) {
                        target.extraInfo?.alreadyBuy = alreadyBuy
                    }

                    val favorited = extraInfo.favorited
                    if (favorited != null) {
                        target.extraInfo?.favorited = favorited
                    }

                    // needCheck and buyButton are applied only as a pair; if the update carries
                    // just one of them, neither is copied.
                    if (extraInfo.needCheck != null &&
                        extraInfo.buyButton != null){
                        val needCheck = extraInfo.needCheck
                        if (needCheck != null){
                            target.extraInfo?.needCheck = needCheck
                        }
                        val buyButton = extraInfo.buyButton
                        if (buyButton != null){
                            target.extraInfo?.buyButton = buyButton
                        }
                    }
                }
                // Returns the cached instance rather than the response, so subscribers see the
                // merged data.
                return@map cachedPromotion
            }
    }

    /**
     * promotionId only steers the dynamic refresh; the full fetch uses requestParam alone.
     */
    fun fetchPromotion(requestParam: AnchorV3PromotionRequestParam, promotionId: String?): Observable<Promotion2> {
        val cachedPromotion = cache.b(requestParam)
        if (cachedPromotion != null) {
            val nowMs = SystemClock.elapsedRealtime()
            // Example: an entry updated 90,000 ms ago is inside the 120,000 ms window and takes
            // the dynamic path, while one updated 150,000 ms ago is fetched in full. The
            // comparison only holds if lastUpdateTime uses the elapsedRealtime clock.
            if (nowMs - cachedPromotion.lastUpdateTime < 2 * 60 * 1000L) {
                return fetchDynamic(cachedPromotion, AnchorV3PromotionDynamicReParam(requestParam, promotionId))
            }
        }
        // Full fetch, taken on a cache miss or a stale entry.
        return com.bytedance.jedi.model.b.b_2.a(promotionFetcher, cache)
                .a(com.bytedance.jedi.model.b.c_2.a())
                .c(requestParam).subscribeOn(Schedulers.io())
                .map { promotion ->
                    if (promotion.isValid()) {
                        // Only valid results are stored. An invalid result is still emitted to the
                        // caller but is not cached.
                        cache.a(requestParam, promotion)
                    }
                    return@map promotion
                }
    }
}
