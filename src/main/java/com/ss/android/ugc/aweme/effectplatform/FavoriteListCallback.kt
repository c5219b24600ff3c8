/*
 * Converts a favorites list from the effect platform into the manager's FetchFavoriteListResponse
 * for a ModelListener, or reports a failure as a download task. The conversion is written inline
 * here but is first offered to the redirect registered on EffectModelConverter. When that redirect
 * handles it, its result is cast and passed on, possibly null, and the inline code is skipped.
 */
package com.ss.android.ugc.aweme.effectplatform

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.effectplatform.EffectModelConverter.toDownloadTask
import com.ss.android.ugc.aweme.effectplatform.EffectModelConverter.toManagerEffects
import com.ss.android.ugc.effectmanager.effect.listener.ModelListener
import com.ss.ugc.effectplatform.callback.EffectListener
import com.ss.ugc.effectplatform.model.ExceptionResult
import com.ss.ugc.effectplatform.model.net.FetchFavoriteListResponse

class FavoriteListCallback(private val listener: ModelListener) : EffectListener<Any> {

    override fun onSuccess(response: Any) {
        val realResponse = response as FetchFavoriteListResponse
        if (PatchProxy.proxy(arrayOf<Any?>(realResponse), this,
                        redirectSwitch, false, 93255).isSupported) {
            return
        }
        // Conversion to the effect manager model, patchable on the converter
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(realResponse), EffectModelConverter,
                EffectModelConverter.redirectSwitch, false, 93348)
        val converted = if (result.isSupported) {
            result.result as com.ss.android.ugc.effectmanager.effect.model.net.FetchFavoriteListResponse?
        } else {
            val model = com.ss.android.ugc.effectmanager.effect.model.net.FetchFavoriteListResponse()
            // With null data the model is passed on without setData being called, so its data
            // stays as the manager model's constructor left it.
            val data = realResponse.data
            if (data != null) {
                val list = ArrayList<com.ss.android.ugc.effectmanager.effect.model.net.FetchFavoriteListResponse.Data>()
                // Each platform entry becomes one manager entry in the same order, with its
                // collection and effects lists converted and its type and url_prefix copied
                // across.
                for (item in data) {
                    val convertedData = com.ss.android.ugc.effectmanager.effect.model.net.FetchFavoriteListResponse.Data()
                    convertedData.collection = toManagerEffects(item.collection)
                    convertedData.effects = toManagerEffects(item.effects)
                    convertedData.type = item.type
                    convertedData.urlPrefix = item.url_prefix
                    list.add(convertedData)
                }
                model.setData(list)
            }
            model
        }
        // The listener gets either the inline model, which is never null, or the redirect's
        // result, which may be null.
        listener.onSuccess(converted)
    }

    override fun onFailure(response: Any?, exception: ExceptionResult) {
        val realResponse = response as FetchFavoriteListResponse?
        if (PatchProxy.proxy(arrayOf<Any?>(realResponse, exception), this,
                        redirectSwitch, false, 93256).isSupported) {
            return
        }
        listener.onFailure(toDownloadTask(exception))
    }

    companion object {
        @JvmField
        var redirectSwitch: ChangeQuickRedirect? = null
    }
}
