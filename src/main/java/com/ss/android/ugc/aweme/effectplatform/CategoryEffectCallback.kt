/*
 * Adapts a category-effects result for the listener held in the shared scope. A response with at
 * least one category effect goes straight to that listener. An empty response or a failure starts
 * a full channel fetch on the scope's platform with the same channel, panel and listener, so the
 * listener then hears from that fetch instead.
 */
package com.ss.android.ugc.aweme.effectplatform

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.effectmanager.common.task.EffectTask2
import com.ss.android.ugc.effectmanager.effect.listener.EffectListener
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse

class CategoryEffectCallback(private val scope: EffectCallbackScope) : EffectListener<Any> {

    override fun onSuccess(response: Any) {
        val realResponse = response as EffectChannelResponse
        // A redirect that reports this call as supported replaces the whole body, including the
        // fallback fetch.
        if (PatchProxy.proxy(arrayOf<Any?>(realResponse), this,
                        redirectSwitch, false, 93288).isSupported) {
            return
        }
        val categoryEffects = realResponse.allCategoryEffects
        val isEmpty = categoryEffects.size == 0
        // No category effects: fall back to fetching the whole channel
        if (isEmpty) {
            scope.platform.fetchEffectChannel(scope.channel, scope.panel, scope.listener)
            return
        }
        scope.listener.onSuccess(realResponse)
    }

    override fun onFailed(e: EffectTask2) {
        if (PatchProxy.proxy(arrayOf<Any?>(e), this,
                        redirectSwitch, false, 93289).isSupported) {
            return
        }
        scope.platform.fetchEffectChannel(scope.channel, scope.panel, scope.listener)
    }

    companion object {
        @JvmField
        var redirectSwitch: ChangeQuickRedirect? = null
    }
}
