/*
 * Stores a category list response on the controller and then loads that list's first effect.
 * onSuccess saves the list, rebuilds the controller's effectMap keyed by effectId, and records
 * firstEffect. It then asks the controller's effect platform to fetch that effect, with an
 * EffectLoadCallback that settles the same taskSource. A failure at either step ends the task with
 * an error. Because only try* setters are used, whichever outcome arrives first wins and later
 * ones are ignored.
 */
package com.ss.android.ugc.aweme.qrcode.scan

import bolts.TaskCompletionSource
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult
import com.ss.android.ugc.effectmanager.effect.listener.EffectListener
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse

class CategoryListCallback(
    val controller: QrEffectController,
    val taskSource: TaskCompletionSource<Void>
) : EffectListener<Any?> {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onFailed(exception: com.ss.android.ugc.effectmanager.common.task.EffectTask2) {
        val patchRedirect = changeQuickRedirect
        // When the Robust redirect reports the call as handled, the local body is skipped
        // entirely.
        if (PatchProxy.proxy(arrayOf<Any?>(exception), this, patchRedirect, false, 162034).isSupported) {
            return
        }
        taskSource.trySetError(exception.exception)
    }

    override fun onSuccess(t: Any?) {
        val response = t as EffectChannelResponse
        val patchRedirect = changeQuickRedirect
        if (PatchProxy.proxy(arrayOf<Any?>(response), this, patchRedirect, false, 162033).isSupported) {
            return
        }
        controller.allEffects = response.allCategoryEffects
        // Index the effects by id; the first one is the effect loaded next
        val effectList = controller.allEffects
        if (!PatchProxy.proxy(arrayOf<Any?>(effectList), controller, QrEffectController.changeQuickRedirect, false, 162044).isSupported
            && effectList != null && !effectList.isEmpty()) {
            // The map is reused and cleared rather than replaced, so ids from an earlier response
            // never linger.
            if (controller.effectMap == null) {
                controller.effectMap = HashMap()
            } else {
                controller.effectMap!!.clear()
            }
            val size = effectList.size
            for (i in 0 until size) {
                // For a list [a, b, c], firstEffect becomes a and the map holds all three; if two
                // effects share an id, the later one wins.
                if (i == 0) {
                    controller.firstEffect = effectList[i]
                }
                controller.effectMap!![effectList[i].effectId] = effectList[i]
            }
        }
        // A response with no effects fails the task instead of fetching a stale or null effect.
        if (effectList == null || effectList.isEmpty()) {
            taskSource.trySetError(IllegalStateException("Category response has no effects"))
            return
        }
        // firstEffect is only refreshed by the loop above, so this fetch relies on the non-empty
        // check just before it.
        controller.effectPlatform()?.fetchEffect(controller.firstEffect, EffectLoadCallback(this))
    }
}
