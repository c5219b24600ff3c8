package com.ss.android.ugc.aweme.commerce.sdk.promotion

import android.os.SystemClock
import bolts.Task
import com.ss.android.ugc.aweme.commerce.sdk.promotion.api.PromotionApiClient
import com.ss.android.ugc.aweme.commerce.service.models.PromotionItem
import com.ss.android.ugc.aweme.utils.SecUserIdManager

/**
 * Fetches the goods items shown with a video, as its goods card does: kept in PromotionCache under
 * the video's id (by PromotionResultContinuation) for PromotionCache.MAX_AGE ms unless refresh is
 * asked. With a promotionId the items of that goods item's preview are fetched instead.
 */
object VideoPromotionFetcher {

    fun fetchPromotions(awemeId: String?, authorId: String?, secAuthorId: String?, promotionId: String?,
                        productId: String?, metaParam: String?, enterFrom: String?, refresh: Boolean,
                        callback: (List<PromotionItem>?, String?) -> Unit) {
        if (promotionId != null) {
            PromotionCache.fetchPromotions(awemeId, authorId, secAuthorId, promotionId, productId, metaParam, enterFrom, callback)
            return
        }
        val kept = PromotionCache.cache[awemeId]
        val fetched = PromotionCache.lastFetchTime[awemeId]
        if (!refresh && kept != null && fetched != null && SystemClock.elapsedRealtime() - fetched < PromotionCache.MAX_AGE) {
            callback(kept, null)
            return
        }
        PromotionApiClient.fetchPromotions(null, secAuthorId ?: SecUserIdManager.getInstance().getSecUserId(authorId),
            awemeId, null, enterFrom, null, "0")
            .continueWith(PromotionResultContinuation(callback, awemeId), Task.UI_THREAD_EXECUTOR)
    }
}
