/*
 * Handles the result of a promotion request. If the task faulted, the status is non-zero or the
 * list is empty, it may log an event, then calls onResult with null and an error message.
 * Otherwise it updates PromotionCache under cacheKey, stores each promotion's sec origin user id,
 * and passes the list to onResult with a null message. A list containing a seckill or
 * buy-without-check item is never cached and clears any earlier entry. Any other list is stored
 * along with its fetch time.
 */
package com.ss.android.ugc.aweme.commerce.sdk.promotion

import android.os.SystemClock
import android.text.TextUtils
import bolts.Continuation
import bolts.Task
import com.bytedance.ies.ugc.appcontext.AppContextManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commerce.sdk.events.EventBuilder
import com.ss.android.ugc.aweme.commerce.sdk.promotion.api.model.PromotionResponse
import com.ss.android.ugc.aweme.commerce.service.models.PromotionItem
import com.ss.android.ugc.aweme.utils.SecUserIdManager

class PromotionResultContinuation(private val onResult: (List<PromotionItem>?, String?) -> Unit, private val cacheKey: String?) : Continuation<PromotionResponse, Void?> {

    companion object {
        @JvmField
        var changeRedirect: ChangeQuickRedirect? = null
    }

    override fun then(task: Task<PromotionResponse>): Void? {

        val patchRedirect: ChangeQuickRedirect? = changeRedirect
        val patchRedirectResult: PatchProxyResult = PatchProxy.proxy(arrayOf(task), this, patchRedirect, false, 69251)
        if (patchRedirectResult.isSupported) return patchRedirectResult.result as Void?
        if (task.isFaulted || task.result == null || task.result.statusCode != 0) {

            // Only a reply with a non-zero status is logged as api_error. A faulted task or a null
            // result reports the error without sending an event.
            if (task.result != null && task.result.statusCode != 0) EventBuilder().setPath("/aweme/v2/shop/promotion/").setReason("api_error").setStatusCode(task.result.statusCode).send()
            // The server's message is preferred. The generic retry string is used when the result
            // or its message is null.
            onResult(null, task.result?.message ?: AppContextManager.INSTANCE.applicationContext.resources.getString(R.string.error_try_again))
            return null
        }
        val promotions = task.result.promotions
        if (promotions == null || promotions.isEmpty()) {

            EventBuilder().setReason("required_key_lost").setPath("/aweme/v2/shop/promotion/").setLabel("promotions").setStatusCode(task.result.statusCode).send()
            onResult(null, AppContextManager.INSTANCE.applicationContext.resources.getString(R.string.error_try_again))
            return null
        }
        val seckill = promotions.find { it.isSecKillGood || it.isBuyWithoutCheck }
        if (seckill != null) {

            // null is written only over an existing entry, so a key that was never cached stays
            // absent.
            if (PromotionCache.cache.get(cacheKey) != null) {

                PromotionCache.cache.put(cacheKey, null)
            }
        } else {

            PromotionCache.cache.put(cacheKey, promotions)
            // elapsedRealtime does not move with wall-clock changes, so these times can only be
            // compared with other elapsedRealtime readings.
            PromotionCache.lastFetchTime.put(cacheKey, SystemClock.elapsedRealtime())
        }
        // Remember the sec user id of every promotion's origin user
        if (!PatchProxy.proxy(arrayOf(promotions), PromotionCache, PromotionCache.changeRedirect, false, 69253).isSupported && promotions != null && promotions.isNotEmpty()) {

            for (promotion in promotions) {

                // Promotions with a null or empty sec id are skipped.
                if (!TextUtils.isEmpty(promotion.secOriginUserId)) {

                    SecUserIdManager.getInstance().putSecUserId(promotion.originUserId, promotion.secOriginUserId)
                }
            }
        }
        onResult(promotions, null)
        return null
    }
}
