package com.ss.android.ugc.aweme.commerce.sdk.promotion

import android.os.SystemClock
import bolts.Task
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.commerce.sdk.preview.api.PreviewApi
import com.ss.android.ugc.aweme.commerce.service.models.PromotionItem

/**
 * The goods items fetched for a page, kept by key (the promotion id asked for) for [MAX_AGE] ms,
 * so that opening the same item again (the contract page, then the preview page) asks once. A
 * list with a seckill or buy-without-check item is not kept (its stock changes fast).
 */
object PromotionCache {

    @JvmField
    var changeRedirect: ChangeQuickRedirect? = null

    const val MAX_AGE = 2 * 60 * 1000L

    @JvmField
    val cache = HashMap<String?, List<PromotionItem>?>()

    /** When each kept list was fetched (elapsedRealtime). */
    @JvmField
    val lastFetchTime = HashMap<String?, Long>()

    @JvmStatic
    val instance: PromotionCache
        get() = this

    /** The fetch of a video's goods items (its goods card), kept by video. */
    @JvmStatic
    val fetcher: VideoPromotionFetcher
        get() = VideoPromotionFetcher

    /**
     * Hands callback (on the main thread) the goods items shown with promotionId, or null and the
     * server's message (or a plain one) when there are none.
     */
    fun fetchPromotions(awemeId: String?, userId: String?, secUserId: String?, promotionId: String?,
                        productId: String?, metaParam: String?, enterFrom: String?,
                        callback: (List<PromotionItem>?, String?) -> Unit) {
        val key = promotionId
        val kept = cache[key]
        val fetched = lastFetchTime[key]
        if (kept != null && fetched != null && SystemClock.elapsedRealtime() - fetched < MAX_AGE) {
            callback(kept, null)
            return
        }
        PreviewApi.fetchPromotions(awemeId, userId, secUserId, promotionId, productId, metaParam, enterFrom)
            .continueWith({ task ->
                val response = if (task.isFaulted) null else task.result
                val list = response?.promotions
                if (response != null && response.statusCode == 0 && !list.isNullOrEmpty()) {
                    if (list.any { it.isSecKillGood || it.isBuyWithoutCheck }) {
                        cache.remove(key)
                    } else {
                        cache[key] = list
                        lastFetchTime[key] = SystemClock.elapsedRealtime()
                    }
                    callback(list, null)
                } else {
                    callback(null, response?.statusMsg?.takeIf { it.isNotEmpty() } ?: NETWORK_ERROR)
                }
                null
            }, Task.UI_THREAD_EXECUTOR)
    }

    /** Forgets what was kept, so the next fetch asks the server again. */
    fun clear() {
        cache.clear()
        lastFetchTime.clear()
    }

    const val NETWORK_ERROR = "网络不给力，请稍后重试"
}
