/*
 * RxJava zip combiner that pairs a promotion list response with the video-fetch flag, as used by
 * StoreModel.attachVideoData.
 */
package com.bytedance.android.shopping.store

import com.bytedance.android.shopping.store.repository.response.PromotionListResponse
import io.reactivex.functions.BiFunction

object PairVideoData : BiFunction<PromotionListResponse, Boolean, Pair<PromotionListResponse, Boolean>> {

    override fun apply(response: PromotionListResponse, updateVideoData: Boolean): Pair<PromotionListResponse, Boolean> =
        response to updateVideoData
}
